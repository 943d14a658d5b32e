// Stand-in for com.facebook.GraphResponse (Facebook SDK, a sign-in service): handed to a Graph
// callback beside the object; the callers read nothing from it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
