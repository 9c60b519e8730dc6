// Part of the stand-in for the app's real backend server: one call, with its form fields, query and session.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

class Req {
    final HttpExchange ex;
    final String path;
    final Map<String, String> form;
    final Map<String, String> query;
    Store.Session session;
    /** The request body as sent (a multipart upload's bytes). */
    byte[] body;

    Req(HttpExchange ex, String path, Map<String, String> form, Map<String, String> query) {
        this.ex = ex;
        this.path = path;
        this.form = form;
        this.query = query;
    }

    /** A field from the form, else from the query; null when not given. */
    String str(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    int num(String name, int absent) {
        String value = str(name);
        if (value == null || value.isEmpty()) return absent;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(4000001, "bad " + name);
        }
    }

    /** A field that must be a whole number (an id or a time in ms). */
    long lng(String name) {
        try {
            return Long.parseLong(str(name).trim());
        } catch (RuntimeException e) {
            throw new Fail(4000001, "bad " + name);
        }
    }

    Store.User user() {
        return session.user;
    }

    /** A stored file key as a URL on this server (the host the app called); full URLs stay as they are. */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key;
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + key;
    }
}
