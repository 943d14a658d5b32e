// A stand-in of the app's REST server: the real one can't be had, so this small HTTP server answers the app's calls.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every call of the app is a POST to a relative path (the query string is ignored when routing), with a form-encoded
 * or multipart body; the answer is JSON. Requests are handled one at a time on the server's thread, against the
 * records of a {@link Store} seeded from stubs/server/seed.json. Each area of the app registers its paths in its own
 * class (StartEndpoints, ...), listed in {@link #StubServer(Store)}.
 */
public final class StubServer {

    /** The data file, relative to the project's base directory (where Maven runs tests and the start command). */
    public static final Path SEED = Paths.get("stubs", "server", "seed.json");

    /** One endpoint: reads the request's fields and the store, answers a JSON tree. */
    public interface Endpoint {
        JsonNode answer(Request request) throws IOException;
    }

    private final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<Request> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    private StubServer(Store store) {
        this.store = store;
        StartEndpoints.register(this);
        LibraryEndpoints.register(this);
        NotificationEndpoints.register(this);
        BrowseEndpoints.register(this);
        AccountEndpoints.register(this);
        StoryEndpoints.register(this);
        ReadingEndpoints.register(this);
        CommunityEndpoints.register(this);
        MicrofictionEndpoints.register(this);
        ProfileEndpoints.register(this);
        FriendsEndpoints.register(this);
        SettingsEndpoints.register(this);
    }

    /** Starts a server on 127.0.0.1 with a free port, its records freshly loaded from {@link #SEED}. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(Store.load(SEED));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's Retrofit client takes, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Every request received so far, in order, unknown paths included. */
    public List<Request> requests() {
        return log;
    }

    /** Registers an endpoint under a path as the app's API interfaces write it, without the query string. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered under a path, or null. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** The app's usual wrapper: {"error":false,"msg":"","data":data}. */
    public static ObjectNode ok(JsonNode data) {
        ObjectNode answer = JsonNodeFactory.instance.objectNode();
        answer.put("error", false);
        answer.put("msg", "");
        answer.set("data", data);
        return answer;
    }

    /** A refusal the app shows: {"error":true,"msg":msg}. */
    public static ObjectNode error(String msg) {
        ObjectNode answer = JsonNodeFactory.instance.objectNode();
        answer.put("error", true);
        answer.put("msg", msg);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonNode answer;
        try {
            Request request = Request.parse(exchange, store);
            log.add(request);
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                status = 404;
                answer = error("no endpoint " + request.path);
            } else {
                answer = endpoint.answer(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = error(String.valueOf(e));
        }
        byte[] body = store.mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
