// A stand-in of the app's REST server: one parsed call (path, form or multipart fields, files, credentials).
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** The path as the app's API interfaces write it: no leading '/', no query string. */
    public final String path;
    /** Form fields, and the multipart parts that carry no file name. */
    public final Map<String, String> fields = new HashMap<>();
    /** Multipart parts that carry a file name: their bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Headers headers;
    public final Store store;

    private Request(String path, Headers headers, Store store) {
        this.path = path;
        this.headers = headers;
        this.store = store;
    }

    static Request parse(HttpExchange exchange, Store store) throws IOException {
        Request request = new Request(exchange.getRequestURI().getRawPath().replaceFirst("^/", ""),
                exchange.getRequestHeaders(), store);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(request.headers.getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.US_ASCII).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                request.fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } else if (type.startsWith("multipart/")) {
            request.parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
        return request;
    }

    /** Parts are split on the boundary in a byte-for-byte (ISO-8859-1) view of the body, so file bytes survive. */
    private void parseMultipart(byte[] body, String boundary) {
        String[] parts = new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary));
        for (int i = 1; i < parts.length && !parts[i].startsWith("--"); i++) {
            String part = parts[i].replaceFirst("^\r\n", "").replaceFirst("\r\n$", "");
            int split = part.indexOf("\r\n\r\n");
            String head = split < 0 ? part : part.substring(0, split);
            byte[] content = (split < 0 ? "" : part.substring(split + 4)).getBytes(StandardCharsets.ISO_8859_1);
            String disposition = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
            }
            Matcher name = NAME.matcher(disposition.replaceFirst("(?i)content-disposition:\\s*", ""));
            if (!name.find()) continue;
            if (FILENAME.matcher(disposition).find()) {
                files.put(name.group(1), content);
            } else {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public String field(String name) {
        return fields.get(name);
    }

    /**
     * The auth lookup: the user record whose "id" and "token" match the caller's credentials, or null. The
     * credentials are the fields "user_id" and "token" (the names the API's own calls use), or else headers of
     * those names.
     */
    public ObjectNode user() {
        String id = credential("user_id");
        String token = credential("token");
        ObjectNode user = id == null ? null : store.find("users", "id", id);
        return user != null && token != null && token.equals(user.path("token").asText()) ? user : null;
    }

    private String credential(String name) {
        String value = fields.get(name);
        return value != null ? value : headers.getFirst(name);
    }
}
