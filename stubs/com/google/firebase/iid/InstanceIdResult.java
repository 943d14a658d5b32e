// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID, a push service).
package com.google.firebase.iid;

public interface InstanceIdResult {

    /** The push token of this installation. */
    String getToken();
}
