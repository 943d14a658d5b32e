// A stand-in of the app's REST server: the caller's settings (language, push notifications on or off); CommunityEndpoints
// answers the caller's language.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** Records: "languages" (name, language_code, translation_available); users' "language" (a code) and "notifications". */
final class SettingsEndpoints {

    static void register(StubServer s) {
        s.on("shell/getLanguages/", SettingsEndpoints::languages);
        s.on("shell/setLanguage/", SettingsEndpoints::setLanguage);
        s.on("shell/mobile/profile/notificationStatus/get/", SettingsEndpoints::notificationStatus);
        s.on("shell/mobile/profile/notificationStatus/set/", SettingsEndpoints::setNotificationStatus);
    }

    /** data.models.languages.Languages: every language. */
    static JsonNode languages(Request r) {
        ObjectNode answer = r.store.object();
        answer.set("languages", r.store.all("languages").deepCopy());
        return answer;
    }

    /** The caller's language becomes the one of id "language_id". */
    static JsonNode setLanguage(Request r) {
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to choose a language");
        ObjectNode language = r.store.find("languages", "id", String.valueOf(r.field("language_id")));
        if (language == null) return StubServer.error("No such language");
        caller.put("language", language.path("language_code").asText());
        return StubServer.ok(language.deepCopy());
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
