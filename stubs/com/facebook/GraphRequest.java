// Stand-in for com.facebook.GraphRequest (Facebook SDK, a sign-in service, not rebuilt): the "me"
// object is the signed-in user's id plus each requested field that a system property
// stubs.facebook.<field> names (e.g. stubs.facebook.email, stubs.facebook.first_name; a value
// that starts with { or [ is put as JSON, e.g. stubs.facebook.friends={"data":[{"id":"7"}]}).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread; with no access token the object is null. */
    public void executeAsync() {
        JSONObject me = accessToken == null ? null : me();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }

    private JSONObject me() {
        try {
            JSONObject me = new JSONObject().put("id", accessToken.getUserId());
            // A field such as "picture.width(512)" is named by what precedes its '.' or '('.
            for (String field : parameters.getString("fields", "").split(",")) {
                String name = field.trim().split("[.(]")[0];
                String value = name.isEmpty() ? null : System.getProperty("stubs.facebook." + name);
                if (value == null) continue;
                if (value.startsWith("{")) me.put(name, new JSONObject(value));
                else if (value.startsWith("[")) me.put(name, new JSONArray(value));
                else me.put(name, value);
            }
            return me;
        } catch (JSONException e) {
            throw new IllegalArgumentException("A stubs.facebook.* property is not valid JSON", e);
        }
    }
}
