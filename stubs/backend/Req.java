// Stand-in for the app's backend (HTTP+JSON), which can't be had here: one parsed request.
// Query string, form body (@Field), JSON body (@Body) and multipart parts (@Part) all land in one
// parameter map; JSON arrays stay reachable through json(), uploaded files through files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    record Part(String name, String filename, String contentType, byte[] bytes) {
    }

    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonObject json = new JsonObject();
    String token;
    Store.User me;

    static Req parse(HttpExchange ex, Map<String, String> pathVars) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.params.putAll(pathVars);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("multipart/")) {
            r.multipart(body, ct);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(text, r.params);
        } else if (!text.isBlank() && (ct.contains("json") || text.trim().startsWith("{"))) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                for (var en : r.json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) r.params.put(en.getKey(), en.getValue().getAsString());
                }
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private void multipart(byte[] body, String ct) {
        String b = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) b = p.substring(9).replace("\"", "");
        }
        if (b == null) throw new IllegalArgumentException("multipart without boundary");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (filename != null) files.add(new Part(name, filename, type, data));
            else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (a[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- typed reads ----

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    String s(String k) {
        return has(k) ? params.get(k) : null;
    }

    String s(String k, String def) {
        return has(k) ? params.get(k) : def;
    }

    int i(String k, int def) {
        return has(k) ? (int) Double.parseDouble(params.get(k)) : def;
    }

    /** A required number: refused with code 1 when absent. */
    int need(String k) {
        if (!has(k)) throw new BackendServer.Fail(1, "missing " + k);
        return i(k, 0);
    }

    Integer io(String k) {
        return has(k) ? i(k, 0) : null;
    }

    double d(String k, double def) {
        return has(k) ? Double.parseDouble(params.get(k)) : def;
    }

    boolean b(String k) {
        String v = s(k, "");
        return v.equals("true") || v.equals("1");
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    int size() {
        int s = i("size", 20);
        return s <= 0 ? 20 : s;
    }

    /** Ids sent as a JSON array ("[3,5]"), a comma list ("3,5") or, in a JSON body, an array. */
    List<Integer> ids(String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = json.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
            return out;
        }
        String v = s(k);
        if (v == null) return out;
        v = v.trim();
        if (v.startsWith("[")) {
            JsonArray a = JsonParser.parseString(v).getAsJsonArray();
            for (JsonElement x : a) {
                if (x.isJsonPrimitive()) out.add((int) x.getAsDouble());
                else if (x.isJsonObject() && x.getAsJsonObject().has("id")) out.add(x.getAsJsonObject().get("id").getAsInt());
            }
        } else {
            for (String p : v.split(",")) if (!p.isBlank()) out.add((int) Double.parseDouble(p.trim()));
        }
        return out;
    }
}
