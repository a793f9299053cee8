// Stand-in for the shop's HTTP API server (BuildConfig.URL): answers every ecapi.* / liveapi.* path from
// in-memory state. Envelope {error_code,error_desc,message,version,data}, always HTTP 200.
// The user is found by the request header X-Token. Uploads are served back under /files/<name>; any
// /img/<name> path gets a small generated picture (the seed's images), /desc/<goods id> a goods description page.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    public static final String TOKEN_HEADER = "X-Token";

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private ApiServer(int port) {
        store = new Store(System.getProperty("nhx.seed", "stubs/seed.json"));
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.base = "http://127.0.0.1:" + port() + "/";
        http.createContext("/", this::serve);
        new CoreRoutes(this);
        new ShopRoutes(this);
        new ContentRoutes(this);
        new LiveRoutes(this);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        ApiServer s = new ApiServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v2/";
    }

    String fileUrl(String storedName) {
        return "http://127.0.0.1:" + port() + "/files/" + storedName;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    public Store store() {
        return store;
    }

    public static void main(String[] a) throws InterruptedException {
        ApiServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8765);
        System.out.println("API server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (store) {
                    b = store.files.get(path.substring(7));
                }
                send(ex, b == null ? 404 : 200, guessType(path), b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path));
                return;
            }
            if (path.startsWith("/desc/")) {
                JsonObject g;
                synchronized (store) {
                    g = store.goods.get((int) Js.d(Js.o("id", path.substring(6)), "id"));
                }
                String html = g == null ? "<html><body>商品不存在</body></html>" : "<html><body><h3>"
                        + Js.s(g, "name") + "</h3><p>" + Js.s(g, "desc") + "</p></body></html>";
                send(ex, g == null ? 404 : 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject params = new JsonObject();
            List<Upload> uploads = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, uploads);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                        params.add(e.getKey(), e.getValue());
                } else {
                    parseForm(text, params);
                }
            }
            Call call = new Call(this, params, ex.getRequestHeaders().getFirst(TOKEN_HEADER), uploads);
            JsonObject env = new JsonObject();
            int code = 0;
            String desc = "";
            Object data = null;
            Route r = routes.get(name);
            try {
                if (r == null) throw new ApiError(404, "未知接口：" + name);
                synchronized (store) {
                    data = r.handle(call);
                }
            } catch (ApiError e) {
                code = e.code;
                desc = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                desc = "服务器错误：" + e;
            }
            env.addProperty("error_code", code);
            env.addProperty("error_desc", desc);
            env.addProperty("message", desc);
            env.addProperty("version", call.version);
            if (data != null) env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            send(ex, 200, "application/json;charset=UTF-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** A 120x120 picture in a colour taken from the path. */
    private static byte[] placeholder(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF | 0x404040;
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? rgb : ~rgb & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String guessType(String p) {
        String l = p.toLowerCase();
        if (l.endsWith(".png")) return "image/png";
        if (l.endsWith(".gif")) return "image/gif";
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String q, JsonObject into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: file parts become uploads, plain parts become params. */
    private static void parseMultipart(byte[] body, String type, JsonObject params, List<Upload> uploads) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String b = type.substring(bi + 9).replace("\"", "");
        int semi = b.indexOf(';');
        if (semi >= 0) b = b.substring(0, semi);
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String field = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) uploads.add(new Upload(field, filename, data));
            else if (field != null) params.addProperty(field, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + key.length(), e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
