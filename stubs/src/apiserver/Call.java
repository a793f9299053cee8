// Stand-in for the shop's HTTP API server: one request (JSON body, query string and multipart fields merged).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.util.List;

public final class Call {
    private final ApiServer server;
    private final com.google.gson.JsonObject params;
    private final String token;
    private final List<Upload> uploads;
    /** Envelope {@code version}; a route may set it (ecapi.icon.list). */
    public String version = "";

    Call(ApiServer server, com.google.gson.JsonObject params, String token, List<Upload> uploads) {
        this.server = server;
        this.params = params;
        this.token = token;
        this.uploads = uploads;
    }

    private JsonElement raw(String key) {
        JsonElement e = params.get(key);
        return e == null || e instanceof JsonNull ? null : e;
    }

    public boolean has(String key) {
        return raw(key) != null;
    }

    public String str(String key) {
        JsonElement e = raw(key);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String key, int def) {
        return (int) number(key, def);
    }

    public double number(String key, double def) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** The value as JSON; strings holding a JSON array/object are parsed. */
    public JsonElement json(String key) {
        JsonElement e = raw(key);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[") || s.startsWith("{")) {
                try {
                    return JsonParser.parseString(s);
                } catch (RuntimeException ignored) {
                    return e;
                }
            }
        }
        return e;
    }

    public String token() {
        return token;
    }

    public Store.User user() {
        return token == null || token.isEmpty() ? null : server.store().userByToken(token);
    }

    public Store.User requireUser() throws ApiError {
        Store.User u = user();
        if (u == null) throw new ApiError(10001, "请重新登录");
        return u;
    }

    public List<Upload> uploads() {
        return uploads;
    }

    /** Absolute URL under which this server serves a stored upload. */
    public String fileUrl(String storedName) {
        return server.fileUrl(storedName);
    }

    /** A seed image path ("img/x.png") as an absolute URL on this server; absolute URLs pass through. */
    public String url(String path) {
        return server.store().url(path);
    }

    public ApiServer server() {
        return server;
    }
}
