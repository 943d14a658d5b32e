// A stand-in of the app's REST server: whether the caller gets push notifications (AccountEndpoints and
// CommunityEndpoints keep the caller's language).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** Records: users' "notifications" (true unless switched off). */
final class SettingsEndpoints {

    static void register(StubServer s) {
        s.on("shell/mobile/profile/notificationStatus/get/", SettingsEndpoints::notificationStatus);
        s.on("shell/mobile/profile/notificationStatus/set/", SettingsEndpoints::setNotificationStatus);
    }

    /** {"status": whether the caller gets push notifications} (on unless switched off). */
    static JsonNode notificationStatus(Request r) {
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to see your notifications");
        return r.store.object().put("status", caller.path("notifications").asBoolean(true));
    }

    /** "status" "1" switches the caller's push notifications on, "0" off. */
    static JsonNode setNotificationStatus(Request r) {
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to change your notifications");
        String status = r.field("status");
        if (!"1".equals(status) && !"0".equals(status)) return StubServer.error("status is 1 or 0");
        caller.put("notifications", "1".equals(status));
        return StubServer.ok(r.store.object().put("status", "1".equals(status)));
    }
}
