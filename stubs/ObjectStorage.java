/*
 * Stand-in for the cloud object storages behind QINIU_OSS, ALI_OSS and TENCENT_OSS (Qiniu Kodo,
 * Aliyun OSS, Tencent COS) when their settings point at 127.0.0.1. Start:
 *   java stubs/ObjectStorage.java PORT [FOLDER]   (FOLDER defaults to target/object-storage)
 * It takes the uploads the providers' SDKs send and keeps each object as a file under FOLDER:
 *   PUT  /path                      (Aliyun path-style /bucket/key, COS /key) stores the body at /path;
 *   POST / multipart token,key,file (Qiniu form upload) stores the file at /bucket/key, the bucket
 *                                   being the scope of the upload token's policy;
 *   GET  /path                      returns the stored bytes, or 404.
 * Signatures and tokens are not checked.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class ObjectStorage {

    private static Path root;

    public static void main(String[] args) throws IOException {
        root = Paths.get(args.length > 1 ? args[1] : "target/object-storage").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ObjectStorage::handle);
        server.start();
        System.out.println("ObjectStorage listening on " + args[0]);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            byte[] body = ex.getRequestBody().readAllBytes();
            switch (ex.getRequestMethod()) {
                case "PUT":
                    store(path, body);
                    ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                    reply(ex, 200, new byte[0]);
                    break;
                case "POST":
                    Map<String, byte[]> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    String key = new String(form.get("key"), StandardCharsets.UTF_8);
                    String token = new String(form.get("token"), StandardCharsets.UTF_8);
                    String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
                    String bucket = policy.replaceAll(".*\"scope\"\\s*:\\s*\"([^\":]+).*", "$1");
                    store("/" + bucket + "/" + key, form.get("file"));
                    ex.getResponseHeaders().set("Content-Type", "application/json");
                    // The hash returned is the hex MD5 of the file, whereas the real form-upload
                    // service answers with its own SHA-1-based etag.
                    reply(ex, 200, ("{\"key\":\"" + key + "\",\"hash\":\"" + md5(form.get("file")) + "\"}").getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    Path file = resolve(path);
                    if (Files.isRegularFile(file)) {
                        reply(ex, 200, Files.readAllBytes(file));
                    } else {
                        // A missing object gives a 404 with an empty body, whereas the real
                        // storage services send an XML error document with the 404.
                        reply(ex, 404, new byte[0]);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void store(String path, byte[] bytes) throws IOException {
        Path file = resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }

    private static Path resolve(String path) {
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root)) {
            throw new IllegalArgumentException("path outside the store: " + path);
        }
        return file;
    }

    /** Fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] value = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, value, 0, value.length);
            fields.put(name, value);
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5(byte[] bytes) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
