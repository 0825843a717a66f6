// Stand-in for the app's backend (HTTP+JSON, the calls of com.fennonia.net.Api), which can't be had here.
// A small in-memory server on 127.0.0.1: a route table of method + path -> handler; each reply is the
// ApiResponse envelope {code, msg, data} (code 0 = success, 2 = missing or unknown `token` header).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A handler returns the reply's data (null allowed) or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered with HTTP 200 and {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private record Route(String method, String path, Pattern pattern, List<String> vars, boolean auth, Handler h) {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store(this);
        atThisAddress(store.cat); // the catalogue's pictures at this server's address: the app's image loader takes no relative path
        AccountRoutes.register(this);
        PeopleRoutes.register(this);
        MoneyRoutes.register(this);
        ContentRoutes.register(this);
        RoomRoutes.register(this);
        CallRoutes.register(this);
        StaffRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer s = new BackendServer(http);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not bind port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- route table ----

    /** Needs a session (the `token` header). */
    void get(String path, Handler h) {
        add("GET", path, true, h);
    }

    void post(String path, Handler h) {
        add("POST", path, true, h);
    }

    void delete(String path, Handler h) {
        add("DELETE", path, true, h);
    }

    /** Served without a session. */
    void open(String method, String path, Handler h) {
        add(method, path, false, h);
    }

    private void add(String method, String path, boolean auth, Handler h) {
        String p = path.startsWith("/") ? path.substring(1) : path; // "/ums/.." resolves to the host root too
        List<String> vars = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(p);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(p.substring(last, m.start()))).append("([^/]+)");
            vars.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(p.substring(last)));
        routes.add(new Route(method, p, vars.isEmpty() ? null : Pattern.compile(re.toString()), vars, auth, h));
    }

    private Route find(String method, String path, Map<String, String> vars) {
        for (Route r : routes) {
            if (r.pattern == null && r.method.equals(method) && r.path.equals(path)) return r;
        }
        for (Route r : routes) { // templates after exact paths: "ums/live/close" before "ums/live/{type}"
            if (r.pattern == null || !r.method.equals(method)) continue;
            Matcher m = r.pattern.matcher(path);
            if (m.matches()) {
                for (int i = 0; i < r.vars.size(); i++) vars.put(r.vars.get(i), m.group(i + 1));
                return r;
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String method = ex.getRequestMethod().toUpperCase();
            if (method.equals("GET") && path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            if (method.equals("GET") && path.startsWith("page/")) {
                servePage(ex, path.substring("page/".length()));
                return;
            }
            Map<String, String> vars = new HashMap<>();
            Route route = find(method, path, vars);
            if (route == null) {
                reply(ex, 404, envelope(404, "no such endpoint: " + method + " /" + path, null));
                return;
            }
            Req req;
            try {
                req = Req.parse(ex, vars);
            } catch (RuntimeException e) {
                reply(ex, 400, envelope(1, "bad request: " + e.getMessage(), null));
                return;
            }
            JsonObject out;
            synchronized (store) {
                try {
                    if (route.auth) {
                        req.me = store.userByToken(req.token);
                        if (req.me == null) throw new Fail(2, "please log in again");
                        req.me.lastSeen = System.currentTimeMillis();
                        store.renewProps(req.me);
                    }
                    out = envelope(0, "success", route.h.handle(req));
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), null);
                } catch (NumberFormatException e) {
                    out = envelope(1, "bad number: " + e.getMessage(), null);
                }
            }
            reply(ex, 200, out);
        } catch (Exception e) {
            try {
                reply(ex, 500, envelope(1, "server error: " + e, null));
            } catch (IOException ignored) {
                // the exchange is already answered or closed
            }
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** files/{id}/{name}: the bytes of an upload, as stored. */
    private void serveFile(HttpExchange ex, String rest) throws IOException {
        Store.FileData f;
        synchronized (store) {
            String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
            f = id.matches("\\d+") ? store.files.get(Integer.parseInt(id)) : named(rest);
        }
        if (f == null) {
            reply(ex, 404, envelope(404, "no such file", null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.contentType());
        ex.sendResponseHeaders(200, f.bytes().length == 0 ? -1 : f.bytes().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f.bytes());
        }
    }

    /** page/{name}: the user agreement, privacy policy and code of conduct (ApiUrl), as plain text from the catalogue. */
    private void servePage(HttpExchange ex, String name) throws IOException {
        com.google.gson.JsonElement page = store.catObject("pages").get(name);
        if (page == null) {
            reply(ex, 404, envelope(404, "no such page", null));
            return;
        }
        byte[] b = page.getAsString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static final java.util.Set<String> PICTURES = java.util.Set.of("icon", "icon1", "icon2", "img_path", "banner", "link");

    /** The catalogue's PICTURES, wherever they sit; other paths (default avatar, animations) stay relative. */
    private void atThisAddress(com.google.gson.JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::atThisAddress);
        if (!e.isJsonObject()) return;
        for (var f : e.getAsJsonObject().entrySet()) {
            if (PICTURES.contains(f.getKey()) && f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("files/")) f.setValue(new com.google.gson.JsonPrimitive(baseUrl() + f.getValue().getAsString()));
            else atThisAddress(f.getValue());
        }
    }

    /** A file the catalogue names by its path (files/pk/start.svga...): a small one of its kind. */
    private Store.FileData named(String rest) throws IOException {
        if (!store.cat.toString().contains("files/" + rest + "\"")) return null; // relative, or at this server's address (pictures)
        if (rest.endsWith(".png") || rest.endsWith(".gif")) { // one solid colour that the file's path gives, so pictures can be told apart
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.util.Arrays.fill(((java.awt.image.DataBufferInt) img.getRaster().getDataBuffer()).getData(),
                    java.awt.Color.HSBtoRGB((rest.hashCode() & 0xff) / 256f, 0.6f, 0.85f));
            if (rest.endsWith(".gif")) return new Store.FileData(rest, "image/gif", gif(img));
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return new Store.FileData(rest, "image/png", png.toByteArray());
        }
        if (!rest.endsWith(".svga")) return new Store.FileData(rest, "text/html; charset=utf-8", "<html><body></body></html>".getBytes(StandardCharsets.UTF_8));
        // an SVGA 1.x file: a zip holding the movie's parameters (movie.spec)
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("movie.spec"));
            zip.write("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},\"fps\":20,\"frames\":20},\"images\":{},\"sprites\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        return new Store.FileData(rest, "application/octet-stream", out.toByteArray());
    }

    /** An animated GIF of the picture: two frames, a second each, so the seat plays an emoji and then clears it, as its code does. */
    private static byte[] gif(java.awt.image.BufferedImage img) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageWriter w = javax.imageio.ImageIO.getImageWritersByFormatName("gif").next();
        javax.imageio.ImageWriteParam p = w.getDefaultWriteParam();
        javax.imageio.metadata.IIOMetadata meta = w.getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier.createFromRenderedImage(img), p);
        String format = meta.getNativeMetadataFormatName();
        javax.imageio.metadata.IIOMetadataNode root = (javax.imageio.metadata.IIOMetadataNode) meta.getAsTree(format);
        javax.imageio.metadata.IIOMetadataNode gce = new javax.imageio.metadata.IIOMetadataNode("GraphicControlExtension");
        gce.setAttribute("disposalMethod", "none");
        gce.setAttribute("userInputFlag", "FALSE");
        gce.setAttribute("transparentColorFlag", "FALSE");
        gce.setAttribute("delayTime", "100");
        gce.setAttribute("transparentColorIndex", "0");
        root.appendChild(gce);
        meta.setFromTree(format, root);
        try (javax.imageio.stream.ImageOutputStream ios = javax.imageio.ImageIO.createImageOutputStream(out)) {
            w.setOutput(ios);
            w.prepareWriteSequence(null);
            for (int i = 0; i < 2; i++) w.writeToSequence(new javax.imageio.IIOImage(img, null, meta), p);
            w.endWriteSequence();
        }
        return out.toByteArray();
    }
}
