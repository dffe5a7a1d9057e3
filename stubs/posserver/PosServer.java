// Stands in for the POS backend (MPosAPI and its admin/* calls) and the admin API's e-mail sign-up (AdminAPI): a small
// in-memory HTTP server on 127.0.0.1.
package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers in the envelope the app parses: {"response":{"code","serverTime","data"|"errors"}}, under
 * {@link #API_PATH} (and {@link #ADMIN_PATH}); the e-mail sign-up calls (v1/...) answer bare JSON, errors as
 * {"message"}. Every call but the sign-in ones needs the "token" header of a live session, else 401. Each answer
 * carries the published build's version headers; files/{name} serves uploaded images and the published build.
 */
public final class PosServer {

    public static final String API_PATH = "/mpos-api/";
    public static final String ADMIN_PATH = "/admin-api/";

    /** Thrown by handlers; becomes an error envelope with this HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        static ApiError bad(String message) { return new ApiError(400, "BAD_REQUEST", message); }
        static ApiError notFound(String message) { return new ApiError(404, "NOT_FOUND_ERROR", message); }
        static ApiError unauthorized() { return new ApiError(401, "UNAUTHORIZED", "Unauthorized"); }

        static ApiError conflict(String message) { return new ApiError(409, "CONFLICT", message); }
    }

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final List<String> params = new ArrayList<>();
        final JsonElement body;
        /** The file part of a multipart/form-data body (an upload), else null. */
        final byte[] file;
        final HttpExchange exchange;
        JsonObject session;

        Call(HttpExchange exchange, String path, JsonElement body, byte[] file) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.body = body;
            this.file = file;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        String param(int i) { return params.get(i); }

        boolean flag(String name) { return Boolean.parseBoolean(query.get(name)); }

        int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw ApiError.bad("Request body must be a JSON object");
            return body.getAsJsonObject();
        }

        long num(String name) { return PosData.num(obj(), name); }

        /** The items of a RequestList/ValidListRequest ({"data":[...]}) or of a plain JSON array body. */
        List<JsonObject> items() {
            if (body != null && body.isJsonArray()) return PosData.objs(body.getAsJsonArray());
            if (body != null && body.isJsonObject() && body.getAsJsonObject().get("data") instanceof JsonArray) {
                return PosData.objs(body.getAsJsonObject().getAsJsonArray("data"));
            }
            throw ApiError.bad("Request body must hold a \"data\" list");
        }

        long userId() { return session.get("userId").getAsLong(); }

        /** The address of this stand-in as the caller reached it, for links such as an uploaded file's. */
        String fileUrl(String name) { return "http://" + header("Host") + API_PATH + "files/" + name; }
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    /** open: needs no session token (sign-in); bare: answers without the envelope (the admin API's e-mail sign-up). */
    private record Route(String method, Pattern pattern, boolean open, boolean bare, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final PosData data;
    private final PosOrders orders;
    private final HttpServer server;
    private final ExecutorService executor;

    private PosServer(int port) throws IOException {
        data = new PosData(loadSeed());
        orders = new PosOrders(data);
        data.routes(this);
        orders.routes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "pos-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static PosServer start(int port) {
        try {
            return new PosServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("POS server could not start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for the app's API base URL setting. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + API_PATH; }

    /** The value for the app's admin API base URL setting. */
    public String adminUrl() { return "http://127.0.0.1:" + port() + ADMIN_PATH; }

    /** The last confirmation code sent to this e-mail address or phone number (what the user reads in the message). */
    public String sentCode(String to) {
        synchronized (data) {
            return data.sentCode(to);
        }
    }

    /** The order held under this uid as the backend stores it (JSON, as a back office reads it), or null. */
    public String order(String uid) {
        synchronized (data) {
            return orders.held(uid);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        data.deltas.close();
    }

    public static void main(String[] args) throws InterruptedException {
        PosServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("POS server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    void add(String method, String path, Handler handler) { route(method, path, false, false, handler); }

    /** A route whose answer carries no data. */
    void act(String method, String path, java.util.function.Consumer<Call> action) {
        add(method, path, c -> { action.accept(c); return null; });
    }

    /** A route that needs no session token (sign-in). */
    void open(String method, String path, Handler handler) { route(method, path, true, false, handler); }

    /** A sign-in route of the admin API: no session token, no envelope. */
    void bare(String method, String path, Handler handler) { route(method, path, true, true, handler); }

    private void route(String method, String path, boolean open, boolean bare, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)")), open, bare, handler));
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = PosServer.class.getResourceAsStream("seed.json")) {
            InputStream source = in != null ? in : new java.io.FileInputStream("stubs/posserver/seed.json");
            try (source) {
                return JsonParser.parseString(new String(source.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject response = new JsonObject();
        Route route = null;
        JsonElement result = null;
        synchronized (data) {
            data.versionHeaders().forEach(exchange.getResponseHeaders()::set);
        }
        try {
            String path = exchange.getRequestURI().getPath();
            String prefix = path.startsWith(ADMIN_PATH) ? ADMIN_PATH : API_PATH;
            if (!path.startsWith(prefix)) throw ApiError.notFound("No such path: " + path);
            path = path.substring(prefix.length());
            if (path.startsWith("files/") && "GET".equals(exchange.getRequestMethod())) {
                sendFile(exchange, path.substring("files/".length()));
                return;
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.startsWith("multipart/");
            String text = multipart ? "" : new String(raw, StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? null : JsonParser.parseString(text);
            Call call = new Call(exchange, path, body, multipart ? filePart(raw, type) : null);
            route = find(call);
            if (!route.open()) {
                call.session = data.session(call.header("token"));
                if (call.session == null) throw ApiError.unauthorized();
            }
            synchronized (data) {
                result = route.handler().handle(call);
            }
            data.deltas.afterCall(call.method, path);
            response.addProperty("code", "SUCCESS");
            response.addProperty("serverTime", System.currentTimeMillis());
            response.add("data", result == null ? JsonNull.INSTANCE : result);
        } catch (ApiError e) {
            status = e.status;
            error(response, e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            error(response, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        JsonObject envelope = new JsonObject();
        envelope.add("response", response);
        if (route != null && route.bare()) {
            envelope = status == 200 ? (result instanceof JsonObject ? (JsonObject) result : null)
                    : PosData.json("message", response.getAsJsonArray("errors").get(0).getAsJsonObject().get("message"));
        }
        byte[] bytes = envelope == null ? new byte[0] : envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (data) {
            bytes = data.files.get(name);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The content of the first part of a multipart/form-data body: what lies between its blank line and the next boundary. */
    private static byte[] filePart(byte[] raw, String type) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 4 || end < 0) throw ApiError.bad("No file in the upload");
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private Route find(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(call.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(call.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) call.params.add(m.group(i));
            return route;
        }
        if (pathKnown) throw new ApiError(405, "BAD_REQUEST", "Method " + call.method + " not allowed on " + call.path);
        throw ApiError.notFound("No such endpoint: " + call.path);
    }

    private static void error(JsonObject response, String code, String message) {
        response.addProperty("code", code);
        response.addProperty("serverTime", System.currentTimeMillis());
        JsonArray errors = new JsonArray();
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        errors.add(error);
        response.add("errors", errors);
    }
}
