// Stand-in for the app's real backend server, which is not available: a small HTTP server on the JDK's
// com.sun.net.httpserver that keeps the school's data in memory (seeded from stubs/backend/seed.json) and answers
// the app's Retrofit calls (POST <path>.json, form fields) with the JSON envelope {code,msg,data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Path LOG = Paths.get("target", "backend.log");

    interface Handler {
        Object handle(Req r);
    }

    /** A reply sent as it is, outside the envelope (Qiniu-style uploads, stored files). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer http;

    Server(Store store) {
        this.store = store;
        Auth.routes(this);
        Quest.routes(this);
        Cloud.routes(this);
        Ranges.routes(this);
        Notices.routes(this);
        Homework.routes(this);
        UserCenter.routes(this);
        Contacts.routes(this);
        Leave.routes(this);
        Attendance.routes(this);
        Collections.routes(this);
        Safety.routes(this);
        Start.routes(this);
        Circles.routes(this);
    }

    /** The times (ms) of one module's items that are addressed to a user, as noticeCount counts them. */
    interface Times {
        List<Long> of(Store.User user);
    }

    /** noticeCount's sources by count name (Start.KINDS). */
    final Map<String, List<Times>> counted = new HashMap<>();

    /** A module joins noticeCount's count of this kind; see Start. */
    void count(String kind, Times times) {
        counted.computeIfAbsent(kind, k -> new ArrayList<>()).add(times);
    }

    /** A method that needs a live session. */
    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A method that needs no session. */
    void open(String path, Handler handler) {
        open.add(path);
        on(path, handler);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 10080);
    }

    public static Server start(int port) {
        try {
            Server server = new Server(Store.load("stubs/backend/seed.json"));
            server.http = HttpServer.create(new InetSocketAddress(port), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            log("backend listening on port " + port);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        log("backend stopped");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        if (path.startsWith("/")) path = path.substring(1);
        byte[] body = readAll(ex.getRequestBody());
        boolean form = !String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/");
        Req r = new Req(ex, path, params(form ? new String(body, StandardCharsets.UTF_8) : null),
                params(ex.getRequestURI().getRawQuery()));
        r.body = body;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            // a "dir/" route serves every path under dir/
            String route = routes.containsKey(path) || !path.contains("/") ? path : path.substring(0, path.indexOf('/') + 1);
            Handler handler = routes.get(route);
            if (handler == null) throw new Fail(4040001, "unknown path " + path);
            r.session = store.session(r.form.get("sessionId"));
            if (r.session == null) r.session = store.session(r.query.get("sessionId"));
            if (r.session == null && !open.contains(route)) throw new Fail(4010001, "no session");
            Object data = handler.handle(r);
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                log(ex.getRequestMethod() + " /" + path + " " + raw.status);
                ex.getResponseHeaders().set("Content-Type", raw.type);
                ex.getResponseHeaders().set("X-Reqid", Long.toHexString(Store.RANDOM.nextLong()));
                ex.sendResponseHeaders(raw.status, raw.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.body);
                }
                return;
            }
            reply.put("code", 0);
            reply.put("msg", "ok");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            log(ex.getRequestMethod() + " /" + path + " 500 " + e);
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        log(ex.getRequestMethod() + " /" + path + " " + reply.get("code"));
        byte[] json = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, json.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(json);
        }
    }

    /** Decodes "a=1&b=2" (form body or query string); an empty or absent text gives no fields. */
    private static Map<String, String> params(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Writes a line to stdout and appends it to target/backend.log (requests, and "SMS <loginNo> <code>"). */
    static synchronized void log(String line) {
        System.out.println(line);
        try {
            Files.createDirectories(LOG.getParent());
            Files.write(LOG, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
