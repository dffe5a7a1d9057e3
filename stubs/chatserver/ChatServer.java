// Stands in for the support chat SDK's servers (the chat host "https://<organization>.chat.<domain>" and the
// knowledge base host "https://<organization>.support.<domain>"): a small in-memory HTTP server on 127.0.0.1.
package chatserver;

import com.google.gson.JsonElement;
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
 * Serves the REST calls the SDK makes, at the root of one address, in the JSON the SDK parses: the
 * customer's sign-in, the application's settings, device registration, chats and their messages (a
 * seeded agent answers each message the customer sends), and the knowledge base read from seed.json.
 * What it holds lives in {@link ChatData}. The SDK's socket.io connections are not served.
 */
public final class ChatServer {

    /** Thrown by handlers; answered with this HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the handlers see it: path parameters, query, form fields or JSON body. */
    static final class Call {
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final Map<String, String> form;
        final JsonElement body;
        final HttpExchange exchange;
        int customer = -1;

        Call(HttpExchange exchange, String text) {
            this.exchange = exchange;
            query = decode(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            form = type.startsWith("application/x-www-form-urlencoded") ? decode(text) : Map.of();
            body = text.isBlank() || !form.isEmpty() ? null : JsonParser.parseString(text);
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        int param(int i) { return Integer.parseInt(params.get(i)); }

        int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw new ApiError(400, "Request body must be a JSON object");
            return body.getAsJsonObject();
        }

        private static Map<String, String> decode(String raw) {
            Map<String, String> values = new HashMap<>();
            if (raw == null || raw.isEmpty()) return values;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return values;
        }
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    /** signedIn: needs the customer's access token ("Authorization: Bearer <token>"). */
    private record Route(String method, Pattern pattern, boolean signedIn, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final ChatData data;
    private final HttpServer server;
    private final ExecutorService executor;

    private ChatServer(int port) throws IOException {
        data = new ChatData(loadSeed());
        data.routes(this);
        // Plain HTTP with no TLS, bound to loopback so that only the same machine reaches it; the
        // hosts it stands in for are https addresses.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "chat-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static ChatServer start(int port) {
        try {
            return new ChatServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Chat server could not start on port " + port, e);
        }
    }

    /** The value for the SDK's chat, knowledge base and socket address settings. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** What the server holds, for a run to read back. */
    public ChatData data() { return data; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ChatServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Chat server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    void open(String method, String path, Handler handler) { route(method, path, false, handler); }

    void add(String method, String path, Handler handler) { route(method, path, true, handler); }

    private void route(String method, String path, boolean signedIn, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)")), signedIn, handler));
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = ChatServer.class.getResourceAsStream("seed.json")) {
            InputStream source = in != null ? in : new java.io.FileInputStream("stubs/chatserver/seed.json");
            try (source) {
                return JsonParser.parseString(new String(source.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Call call = new Call(exchange, text);
            Route route = find(call, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            JsonElement result;
            synchronized (data) {
                if (route.signedIn()) call.customer = data.customerOf(call.header("Authorization"));
                result = route.handler().handle(call);
            }
            answer = result == null ? "{}" : result.toString();
        } catch (ApiError e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = message(String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(Call call, String method, String path) {
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches() || !route.method().equals(method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) call.params.add(m.group(i));
            return route;
        }
        throw new ApiError(404, "No such endpoint: " + method + " " + path);
    }

    private static String message(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("message", text);
        return error.toString();
    }
}
