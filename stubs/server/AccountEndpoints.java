// A stand-in of the app's REST server: the account calls (log in and out, social look-ups, sign up, the steps after
// sign-up, edit profile).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Base64;
import java.util.UUID;

final class AccountEndpoints {

    /** The rule the app's sign-up form checks too. */
    private static final String USERNAME = "^[a-z][a-z0-9-_]{3,32}$";

    static void register(StubServer server) {
        server.on("shell/token/new/", AccountEndpoints::login);
        server.on("shell/logout/", AccountEndpoints::logout);
        server.on("shell/getUsernameByTwuser/", r -> username(r.store.find("users", "twuser", r.field("twuser"))));
        server.on("shell/getUsernameByFbiud/", r -> username(r.store.find("users", "fbuid", r.field("fbuid"))));
        server.on("shell/generateUsername/", AccountEndpoints::generateUsername);
        server.on("shell/register/", AccountEndpoints::signUp);
        server.on("shell/mobile/profile/edit/", AccountEndpoints::editProfile);
        server.on("shell/profile/update/", AccountEndpoints::updateProfile);
        server.on("shell/mobile/profile/edit_country", r -> setField(r, "country", r.field("country")));
        server.on("shell/getLanguages/", AccountEndpoints::languages);
        server.on("shell/setLanguage/", AccountEndpoints::setLanguage);
        server.on("shell/list/categories/", r -> r.store.all("categories").deepCopy());
        server.on("shell/mobile/profile/favorite_categories/", AccountEndpoints::favoriteCategories);
    }

    /**
     * data.models.login.Login. A "login form" matches the username (or e-mail) and the password; "twitter" matches
     * the Twitter id (token2) and the session token the sign-in gave; "facebook" matches the Facebook id (token2).
     * The device's push token is recorded for the user.
     */
    static JsonNode login(Request r) {
        String type = String.valueOf(r.field("logintype"));
        ObjectNode user;
        if (type.equals("facebook")) {
            user = r.store.find("users", "fbuid", r.field("token2"));
        } else if (type.equals("twitter")) {
            user = r.store.find("users", "twuser", r.field("token2"));
            if (user != null && !user.path("twitter_token").asText().equals(r.field("auth_token"))) user = null;
        } else {
            user = r.store.find("users", "username", r.field("username"));
            if (user == null) user = r.store.find("users", "email", r.field("username"));
            if (user != null && (user.path("password").asText().isEmpty()
                    || !user.path("password").asText().equals(r.field("password")))) user = null;
        }
        if (user == null) return StubServer.error("Wrong username or password.");
        String pushToken = r.field("push_token");
        if (pushToken != null && !pushToken.isEmpty()) {
            ObjectNode device = r.store.find("devices", "registration_id", pushToken);
            if (device == null) device = r.store.insert("devices", r.store.object().put("registration_id", pushToken));
            device.put("user_id", user.path("id").asLong()).put("type", r.field("device"));
        }
        ObjectNode answer = answer();
        answer.put("token", user.path("token").asText());
        answer.put("user_id", user.path("id").asLong());
        for (String field : new String[]{"username", "first_name", "last_name", "picture"}) {
            answer.put(field, user.path(field).asText());
        }
        return answer;
    }

    /** The device stops receiving the user's pushes: its push token is forgotten. */
    static JsonNode logout(Request r) {
        ArrayNode devices = r.store.all("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).path("registration_id").asText().equals(r.field("push_token"))) devices.remove(i);
        }
        return StubServer.ok(null);
    }

    /** data.models.Username: the user an account of a social network belongs to. */
    static JsonNode username(ObjectNode user) {
        if (user == null) return StubServer.error("Not registered");
        return answer().put("username", user.path("username").asText());
    }

    /** A free username made of the given name's letters and digits, numbered when taken. */
    static JsonNode generateUsername(Request r) {
        String base = String.valueOf(r.field("username")).toLowerCase().replaceAll("[^a-z0-9]", "");
        base = base.replaceFirst("^[0-9]+", "");
        if (base.length() > 28) base = base.substring(0, 28);
        if (base.length() < 4) base = (base + "user").substring(0, 4);
        String name = base;
        for (int n = 2; r.store.find("users", "username", name) != null; n++) name = base + n;
        return answer().put("username", name);
    }

    /**
     * data.models.register.Register. A password of at least 6 characters is needed unless the account comes from
     * Facebook or Twitter (fbuid, twuser); usernames and e-mails are unique.
     */
    static JsonNode signUp(Request r) {
        String username = String.valueOf(r.field("username"));
        String password = r.field("password") == null ? "" : r.field("password");
        boolean social = !isEmpty(r.field("fbuid")) || !isEmpty(r.field("twuser"));
        if (!"true".equals(r.field("terms"))) return StubServer.error("Please accept the terms.");
        if (!username.matches(USERNAME)) return StubServer.error("That username is not valid.");
        if (r.store.find("users", "username", username) != null) return StubServer.error("That username is already taken.");
        if (!String.valueOf(r.field("email")).contains("@")) return StubServer.error("That e-mail is not valid.");
        if (r.store.find("users", "email", r.field("email")) != null) return StubServer.error("That e-mail is already registered.");
        if (!social && password.length() < 6) return StubServer.error("The password needs at least 6 characters.");
        ObjectNode user = r.store.object();
        user.put("username", username).put("password", password).put("token", "token-" + UUID.randomUUID());
        for (String field : new String[]{"first_name", "last_name", "email", "gender", "birth_date", "country",
                "language", "fbuid", "twuser"}) {
            if (!isEmpty(r.field(field))) user.put(field, r.field(field));
        }
        user.put("picture", picture(r, "")).put("premium", false).putArray("favorite_categories");
        r.store.insert("users", user);
        return answer();
    }

    /** data.models.editprofile.EditProfile: the signed-in user's form; the password is editable if one is set. */
    static JsonNode editProfile(Request r) {
        ObjectNode user = r.user();
        ObjectNode answer = r.store.object();
        if (user == null) return answer.put("msg", "Please log in again.");
        ObjectNode profile = answer.put("msg", "").putObject("data").putObject("profile");
        profile.put("full_name", (user.path("first_name").asText() + " " + user.path("last_name").asText()).trim());
        for (String field : new String[]{"username", "email", "phone", "city", "bio", "gender", "birth_date", "country",
                "picture"}) {
            profile.put(field, user.path(field).asText());
        }
        profile.put("showeditpassword", !user.path("password").asText().isEmpty());
        return answer;
    }

    /**
     * data.models.update.UpdatedProfile: stores the form on the signed-in user (an empty password keeps the old
     * one; a new picture replaces the old) and answers the saved identity.
     */
    static JsonNode updateProfile(Request r) {
        ObjectNode user = r.user();
        if (user == null) return StubServer.error("Please log in again.");
        String username = String.valueOf(r.field("username"));
        ObjectNode owner = r.store.find("users", "username", username);
        if (!username.matches(USERNAME)) return StubServer.error("That username is not valid.");
        if (owner != null && owner != user) return StubServer.error("That username is already taken.");
        owner = r.store.find("users", "email", r.field("email"));
        if (owner != null && owner != user) return StubServer.error("That e-mail is already registered.");
        String password = r.field("password");
        if (!isEmpty(password) && password.length() < 6) return StubServer.error("The password needs at least 6 characters.");
        if (!isEmpty(password)) user.put("password", password);
        for (String field : new String[]{"username", "first_name", "last_name", "birth_date", "gender", "country", "bio",
                "city", "phone", "email"}) {
            if (r.field(field) != null) user.put(field, r.field(field));
        }
        user.put("picture", picture(r, user.path("picture").asText()));
        ObjectNode answer = answer();
        answer.putObject("profile").put("user_id", user.path("id").asLong()).put("username", username)
                .put("full_name", (user.path("first_name").asText() + " " + user.path("last_name").asText()).trim())
                .put("picture", user.path("picture").asText());
        return answer;
    }

    /** data.models.languages.Languages */
    static JsonNode languages(Request r) {
        ObjectNode answer = r.store.object();
        answer.set("languages", r.store.all("languages").deepCopy());
        return answer;
    }

    /** The signed-in user's content language (a language record's id) becomes the language of the feed. */
    static JsonNode setLanguage(Request r) {
        ObjectNode language = r.store.find("languages", "id", r.field("language_id"));
        if (language == null) return StubServer.error("Unknown language.");
        return setField(r, "language", language.path("language_code").asText());
    }

    /** The signed-in user's favourite categories, from ids joined by commas. */
    static JsonNode favoriteCategories(Request r) {
        ObjectNode user = r.user();
        if (user == null) return StubServer.error("Please log in again.");
        ArrayNode favourites = r.store.mapper.createArrayNode();
        for (String id : String.valueOf(r.field("categories")).split(",")) {
            if (r.store.find("categories", "id", id.trim()) == null) return StubServer.error("Unknown category " + id);
            favourites.add(Long.parseLong(id.trim()));
        }
        user.set("favorite_categories", favourites);
        return StubServer.ok(favourites);
    }

    private static JsonNode setField(Request r, String field, String value) {
        ObjectNode user = r.user();
        if (user == null) return StubServer.error("Please log in again.");
        if (isEmpty(value)) return StubServer.error(field + " is required");
        user.put(field, value);
        return StubServer.ok(user.path(field));
    }

    /** An uploaded "picture" part, kept as a data URL the app's image loader shows; else the given one. */
    private static String picture(Request r, String otherwise) {
        byte[] jpeg = r.files.get("picture");
        return jpeg == null || jpeg.length == 0 ? otherwise
                : "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg);
    }

    /** A plain success: {"error":false,"msg":""}, for models that carry their fields beside these two. */
    private static ObjectNode answer() {
        return JsonNodeFactory.instance.objectNode().put("error", false).put("msg", "");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
