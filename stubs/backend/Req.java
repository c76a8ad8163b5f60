// Part of the backend stand-in (see Server): one request, with its query parameters (the app sends them in
// the query string, for POST too), its session (the raw token in the Authorization header) and paging.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class Req {
    final Server server;
    final Store store;
    final HttpExchange ex;
    final String path;
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    final String token;

    Req(Server server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        this.ex = ex;
        path = ex.getRequestURI().getPath().trim();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        body = out.toByteArray();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth == null ? "" : auth.trim();
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    /** The parameter, "" when absent (the app sends "" for unset values too). */
    String s(String key) {
        String v = query.get(key);
        return v == null ? "" : v;
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    /** Numbers arrive as "2", "2.0" or ""; anything else counts as 0. */
    double d(String key) {
        try {
            return Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String key) {
        return (int) d(key);
    }

    long l(String key) {
        return (long) d(key);
    }

    boolean b(String key) {
        return s(key).equals("true") || s(key).equals("1");
    }

    /** The logged-in user, or null for an anonymous caller (empty or unknown token). */
    Store.User user() {
        Integer id = store.sessions.get(token);
        return id == null ? null : store.users.get(id);
    }

    /** The logged-in user; 'not logged in' otherwise (HTTP 200, code 403, which makes the app log out). */
    Store.User me() {
        Store.User u = user();
        if (u == null) throw new Server.Fail(403, "请先登录");
        return u;
    }

    /** The id of the caller, 0 when anonymous. */
    int viewer() {
        Store.User u = user();
        return u == null ? 0 : u.id;
    }

    /** Page `current` (from 1) of `size` of the list; pages past the end are empty. */
    <T> Map<String, Object> page(List<T> all, Function<T, Object> view) {
        int current = Math.max(1, i("current")), size = i("size") > 0 ? i("size") : 10;
        return obj("current", current, "records", slice(all, view), "size", size, "total", all.size());
    }

    /** The records of the requested page alone (for the lists the app takes as bare arrays). */
    <T> List<Object> slice(List<T> all, Function<T, Object> view) {
        int current = Math.max(1, i("current")), size = i("size") > 0 ? i("size") : 10;
        List<Object> records = new ArrayList<>();
        for (int k = (current - 1) * size; k < all.size() && k < current * size; k++) records.add(view.apply(all.get(k)));
        return records;
    }

    /** A JSON object from key-value pairs, in their order. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keyValues.length; k += 2) m.put((String) keyValues[k], keyValues[k + 1]);
        return m;
    }
}
