// Stands in for the app's backend, which can't be had (NetClient.BASE_URL), together with its Qiniu upload
// host and its image host (BaseConstants.IMG_PRE_URL): one HTTP server on the loopback address that keeps
// its data in memory (Store). Each area of the API registers its routes from its own class.
// Start it with Server.start() and point the app at it with -Dtryq.server=<its address>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Server {

    /** One endpoint: returns the envelope's data, a Raw reply, or throws Fail. */
    public interface Route {
        Object handle(Req r) throws IOException;
    }

    /** A failure answered inside the envelope: HTTP 200, status false, this code and message. */
    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(400, message);
        }
    }

    /** A reply outside the envelope (the upload host, stored files). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, Object body) {
            return new Raw(status, "application/json", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Gson JSON = new GsonBuilder().serializeNulls().create();

    public volatile Store store = new Store();
    /** The server's log; the SMS codes it sends stand here (it stands in for the SMS gateway too). */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /** http://127.0.0.1:port, the value for -Dtryq.server. */
    public final String address;
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private Server() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        address = "http://127.0.0.1:" + http.getAddress().getPort();
        Account.register(this);
        Users.register(this);
        Anchors.register(this);
        Uploads.register(this);
        Media.register(this);
        Trends.register(this);
        Topics.register(this);
        Notices.register(this);
        Chat.register(this);
        Deals.register(this);
        Cashout.register(this);
        Invite.register(this);
        Ranks.register(this);
        Misc.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port; its address is in {@link #address}. */
    public static Server start() throws IOException {
        return new Server();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets all that was stored: from now on it answers from the store a new server starts with. */
    public void reset() throws IOException {
        Server fresh = new Server();
        fresh.stop();
        store = fresh.store;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in at " + start().address);
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Req r = new Req(this, ex);
            // Exact paths first, then "/first-segment/*" (Qiniu's block upload), then "*" (stored files)
            Route route = routes.get(r.path);
            if (route == null) route = routes.get(r.path.replaceFirst("^(/[^/]*/).*", "$1*"));
            if (route == null && !r.path.startsWith("/v1/")) route = routes.get("*");
            if (route == null) {
                raw = Raw.json(404, Req.obj("status", 404, "message", "no such endpoint: " + r.path));
            } else {
                Object data;
                try {
                    synchronized (store) {
                        data = route.handle(r);
                    }
                    raw = data instanceof Raw ? (Raw) data : envelope(200, "操作成功", data, true);
                } catch (Fail f) {
                    raw = envelope(f.code, f.getMessage(), null, false);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            raw = Raw.json(500, Req.obj("status", 500, "message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Raw envelope(int code, String message, Object data, boolean status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        body.put("status", status);
        return Raw.json(200, body);
    }
}
