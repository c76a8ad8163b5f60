// Part of the backend stand-in (see Server): the Qiniu upload host and the image host. It hands out upload
// tokens in Qiniu's form (accessKey:sign:urlsafe-base64(put policy)), takes the form upload and the block
// upload (mkblk/bput/mkfile) that qiniu-android-sdk 7.5.2 sends, keeps each file under the key the app
// chose, and serves it at IMG_PRE_URL + key. checkYellow passes stored images.
package backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps every uploaded file in memory in Store.files, where the catch-all route and checkYellow
 * read it back. The signing secret is drawn anew on each register call, so a token signed before a
 * restart fails its check. Form and block uploads both end in keep, which stores the bytes under
 * the key and answers with key and hash.
 */
final class Uploads {
    private static final String ACCESS_KEY = "tryq", BUCKET = "tryq";

    static void register(Server s) {
        String secret = s.store.randomDigits(40);
        Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
        s.on("/v1/basic/qiniuUploadToken", r -> {
            String policy = Server.JSON.toJson(Req.obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600));
            String encoded = base64(policy.getBytes(StandardCharsets.UTF_8));
            return ACCESS_KEY + ":" + sign(secret, encoded) + ":" + encoded;
        });
        // Form upload: multipart fields token, key, file (and crc32)
        s.on("/", r -> {
            Map<String, byte[]> form = multipart(r);
            Server.Raw refused = refuse(secret, form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "");
            if (refused != null) return refused;
            byte[] file = form.get("file");
            if (file == null) return error(400, "file is empty");
            if (form.containsKey("crc32") && !new String(form.get("crc32"), StandardCharsets.UTF_8).equals(String.valueOf(crc32(file)))) {
                return error(406, "crc32 not match");
            }
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash(file);
            return keep(r.store, key, file);
        });
        // Block upload: mkblk/<blockSize> starts a block, bput/<ctx>/<offset> adds to it, mkfile/<size>/key/<b64> joins them
        s.on("/mkblk/*", r -> {
            Server.Raw refused = refuse(secret, upToken(r));
            if (refused != null) return refused;
            String ctx = r.store.randomDigits(24);
            blocks.put(ctx, new ByteArrayOutputStream());
            return addToBlock(r, blocks.get(ctx), ctx);
        });
        s.on("/bput/*", r -> {
            Server.Raw refused = refuse(secret, upToken(r));
            if (refused != null) return refused;
            String[] parts = r.path.split("/");
            ByteArrayOutputStream block = blocks.get(parts[2]);
            if (block == null || block.size() != Long.parseLong(parts[3])) return error(701, "block context or offset invalid");
            return addToBlock(r, block, parts[2]);
        });
        s.on("/mkfile/*", r -> {
            Server.Raw refused = refuse(secret, upToken(r));
            if (refused != null) return refused;
            String[] parts = r.path.split("/");
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx.trim());
                if (block == null) return error(701, "block context invalid");
                block.writeTo(file);
            }
            if (file.size() != Long.parseLong(parts[2])) return error(400, "file size mismatch");
            // Unlike Qiniu, whose hash is its etag format, the hash here, and the key when the
            // upload names none, is the URL-safe Base64 of the whole file's plain SHA-1.
            String key = hash(file.toByteArray());
            for (int k = 3; k + 1 < parts.length; k += 2) {
                if (parts[k].equals("key")) key = new String(Base64.getUrlDecoder().decode(parts[k + 1]), StandardCharsets.UTF_8);
            }
            return keep(r.store, key, file.toByteArray());
        });
        // Stored files, at IMG_PRE_URL + key (a thumbnail's ?imageView2 query is ignored)
        s.on("*", r -> {
            byte[] file = r.store.files.get(r.path.substring(1));
            if (file == null) return new Server.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            // The type is guessed from the key's name alone, whereas Qiniu serves the mimeType the
            // file was stored with, so a key without a known extension comes back as
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(r.path);
            return new Server.Raw(200, type == null ? "application/octet-stream" : type, file);
        });
        s.on("/v1/basic/pornography", r -> {
            String url = r.s("url").split("\\?")[0];
            byte[] file = r.store.files.get(url.substring(url.lastIndexOf('/') + 1));
            if (file == null) return false;
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            return type != null && type.startsWith("image/");
        });
    }

    private static String upToken(Req r) {
        String auth = r.token;
        return auth.startsWith("UpToken ") ? auth.substring(8) : "";
    }

    /** The refusal for a token this server didn't sign or that has expired; null for a good one. */
    private static Server.Raw refuse(String secret, String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(secret, parts[2]))) {
            return error(401, "bad token");
        }
        Map<?, ?> policy = Server.JSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), Map.class);
        if (((Number) policy.get("deadline")).longValue() < System.currentTimeMillis() / 1000) return error(401, "token out of date");
        return null;
    }

    private static Server.Raw addToBlock(Req r, ByteArrayOutputStream block, String ctx) throws IOException {
        block.write(r.body);
        // Qiniu's checksum field carries a digest of the block, but this stub sends it empty.
        // Qiniu's block context also lapses at expired_at, while this stub keeps a block until
        // mkfile removes it, however late that call comes.
        return Server.Raw.json(200, Req.obj("ctx", ctx, "checksum", "", "crc32", crc32(r.body), "offset", block.size(),
                "host", r.server.address, "expired_at", System.currentTimeMillis() / 1000 + 86400));
    }

    private static Server.Raw keep(Store store, String key, byte[] file) {
        store.files.put(key, file);
        return Server.Raw.json(200, Req.obj("key", key, "hash", hash(file)));
    }

    private static Server.Raw error(int status, String message) {
        return Server.Raw.json(status, Req.obj("error", message));
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) return parts;
        byte[] delimiter = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        byte[] body = r.body, blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, blank, start), end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, end));
            start = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String sign(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(byte[] data) {
        try {
            return base64(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
