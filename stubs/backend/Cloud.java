// Part of the stand-in for the app's real backend server: the cloud storage (Qiniu) the app uploads to with the
// real Qiniu SDK, whose upload host is this server. It hands out upload tokens in Qiniu's form (CommonApi getToken), takes
// the SDK's form upload (POST / with token and file), keeps the file and answers as Qiniu does ({"key","hash"}),
// and serves kept files back at <host>/<key>.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Cloud {
    static final long TOKEN_LIFE = 3600;
    private final byte[] secret = new byte[20];
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    static void routes(Server s) {
        Cloud cloud = new Cloud();
        Store.RANDOM.nextBytes(cloud.secret);
        s.on("user/qiniuToken.json", r -> cloud.token());
        s.open("", cloud::upload);
        s.open("file/", cloud::download);
        // the seed's own pictures (stubs/backend/files: the subjects') are kept files from the start
        try (DirectoryStream<Path> seeded = Files.newDirectoryStream(Paths.get("stubs/backend/files"))) {
            for (Path p : seeded) {
                String key = "file/" + p.getFileName();
                cloud.keep(key, Files.readAllBytes(p), URLConnection.guessContentTypeFromName(key));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "accessKey:sign:policy", policy = {"scope","deadline"} in URL-safe Base64, signed with this server's secret. */
    private String token() {
        String policy = "{\"scope\":\"easyedu\",\"deadline\":" + (System.currentTimeMillis() / 1000 + TOKEN_LIFE) + "}";
        String encoded = base64(policy.getBytes(StandardCharsets.UTF_8));
        return "easyedu:" + sign(encoded) + ":" + encoded;
    }

    private boolean valid(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        // Only the signature and the deadline are checked here: the access key before the first
        // colon and the policy's scope are accepted as they come, whereas Qiniu rejects a token
        // with an unknown access key or an upload outside the scope's bucket.
        if (parts.length != 3 || !sign(parts[2]).equals(parts[1])) return false;
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        long deadline = Long.parseLong(policy.replaceAll(".*\"deadline\":(\\d+).*", "$1"));
        return deadline >= System.currentTimeMillis() / 1000;
    }

    private Object upload(Req r) {
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String name = "", type = null;
        // bytes as ISO-8859-1 chars, one for one, to split the multipart body
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String contentType = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4, part.lastIndexOf("\r\n"));
            String field = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (field.equals("file")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=\"")) name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                if (head.contains("Content-Type:")) type = head.replaceAll("(?s).*Content-Type: *([^\r\n]+).*", "$1");
            } else {
                fields.put(field, content);
            }
        }
        if (!valid(fields.get("token"))) return json(401, "{\"error\":\"bad token\"}");
        if (file == null) return json(400, "{\"error\":\"file is empty\"}");
        // The hash is the plain SHA-1 of the bytes in hex, unlike Qiniu, whose hash is its own
        // etag in URL-safe Base64.
        String hash = sha1(file);
        int dot = name.lastIndexOf('.');
        // Without a key field, the key is "file/" plus the hash and the file name's extension,
        // whereas Qiniu, given no key in the upload or the policy, uses the hash itself as the
        // key.
        String key = fields.containsKey("key") ? fields.get("key") : "file/" + hash + (dot < 0 ? "" : name.substring(dot));
        if (type == null || type.startsWith("application/octet-stream"))
            type = URLConnection.guessContentTypeFromName(key);
        keep(key, file, type);
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("key", key);
        reply.put("hash", hash);
        return json(200, Server.GSON.toJson(reply));
    }

    /** Keeps a file under key, served with its type (octet-stream when none is known). */
    private synchronized void keep(String key, byte[] file, String type) {
        files.put(key, file);
        types.put(key, type == null ? "application/octet-stream" : type);
    }

    private synchronized Object download(Req r) {
        byte[] file = files.get(r.path);
        if (file == null) return new Server.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new Server.Raw(200, types.get(r.path), file);
    }

    /** Stored keys in a media value ("k1,k2", "cover,video", "key;seconds") as URLs on this server. */
    static String urls(Req r, String storageIdx) {
        if (storageIdx == null || storageIdx.isEmpty()) return storageIdx;
        StringBuilder out = new StringBuilder();
        for (String item : storageIdx.split(",")) {
            if (out.length() > 0) out.append(',');
            int semi = item.indexOf(';');
            out.append(semi < 0 ? r.url(item) : r.url(item.substring(0, semi)) + item.substring(semi));
        }
        return out.toString();
    }

    private static Server.Raw json(int status, String json) {
        return new Server.Raw(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
