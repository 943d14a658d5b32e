// A stand-in of the app's REST server: the caller's settings (interface language, push notifications on or off).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** Records: "languages" (name, language_code, translation_available); users' "language" (a code) and "notifications". */
final class SettingsEndpoints {

    static void register(StubServer s) {
        s.on("shell/getLanguage/", SettingsEndpoints::language);
        s.on("shell/getLanguages/", SettingsEndpoints::languages);
        s.on("shell/mobile/languages/get/", SettingsEndpoints::languages);
        s.on("shell/mobile/stories/contentLanguages/get/", SettingsEndpoints::languages);
        s.on("shell/setLanguage/", SettingsEndpoints::setLanguage);
        s.on("shell/mobile/profile/notificationStatus/get/", SettingsEndpoints::notificationStatus);
        s.on("shell/mobile/profile/notificationStatus/set/", SettingsEndpoints::setNotificationStatus);
    }

    /** data.models.languages.SingleLanguage: the caller's language. */
    static JsonNode language(Request r) {
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to see your language");
        ObjectNode language = r.store.find("languages", "language_code", caller.path("language").asText());
        if (language == null) return StubServer.error("No language chosen");
        ObjectNode answer = r.store.object().put("error", false);
        answer.set("language", language.deepCopy());
        return answer;
    }

    /** data.models.languages.Languages: every language, and those that stories are written in. */
    static JsonNode languages(Request r) {
        ObjectNode answer = r.store.object();
        ArrayNode all = answer.putArray("languages");
        ArrayNode content = answer.putArray("content_languages");
        for (JsonNode language : r.store.all("languages")) {
            all.add(language.deepCopy());
            if (r.store.find("stories", "language", language.path("language_code").asText()) != null) {
                content.add(language.deepCopy());
            }
        }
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
