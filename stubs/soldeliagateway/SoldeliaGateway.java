// Stands in for the soldelia NFC payment gateway (the SDK's `transaction/create` at SDKManager.BASE_SOLDELIA_URL, setting
// soldelia.url): a small in-memory HTTP server on 127.0.0.1.
package soldeliagateway;

import com.goterl.lazycode.lazysodium.LazySodiumAndroid;
import com.goterl.lazycode.lazysodium.SodiumAndroid;
import com.goterl.lazycode.lazysodium.utils.Key;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code POST transaction/create} takes the request as the SDK sends it: {"auth":{"app_id","key","nonce","hash"},
 * "lang","service_id","point","amount","fields","billing":{"card_number","expiry_date"[,"cvv"]}}. The auth is checked
 * against the settings the app reads (system properties {@code soldelia.app.id}, {@code soldelia.app.token}): the hash
 * must be the secret box of the token followed by the app id under the key and nonce sent, else 401. A positive amount,
 * a card number passing the Luhn check and an MM/YY expiry not yet past are approved (200); otherwise 400. Every answer
 * is {"error":{"code","message"},"url3ds"}, code 0 on approval. The 3-D Secure link (a page of this server, confirmed
 * from a link to another host name of it, as a bank's page sends the buyer back) is given only with the setting
 * {@code soldelia.gateway.3ds=true}. Each authorised request is recorded as a {@link Transaction}.
 */
public final class SoldeliaGateway {

    /** A recorded transaction; the card number is kept masked. */
    public static final class Transaction {
        public final String id, serviceId, point, amount, card, expiry;
        public volatile String status;

        Transaction(String id, JsonObject request, String card, String expiry, String status) {
            this.id = id;
            this.serviceId = text(request, "service_id");
            this.point = text(request, "point");
            this.amount = text(request, "amount");
            this.card = card.length() > 10 ? card.substring(0, 6) + "*".repeat(card.length() - 10) + card.substring(card.length() - 4) : card;
            this.expiry = expiry;
            this.status = status;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "soldelia-gateway");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Transaction> transactions = new ArrayList<>();

    private SoldeliaGateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static SoldeliaGateway start(int port) {
        try {
            return new SoldeliaGateway(port);
        } catch (IOException e) {
            throw new IllegalStateException("soldelia gateway could not listen on port " + port, e);
        }
    }

    /** The address for the setting {@code soldelia.url}. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Transaction> transactions() {
        return new ArrayList<>(transactions);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("/transaction/create")) {
                createTransaction(exchange, JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.matches("/3ds/[^/]+(/confirm)?")) {
                secure3d(exchange, path.split("/")[2], path.endsWith("/confirm"));
            } else {
                answer(exchange, 404, 404, "Not found", null);
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, 400, "Bad request: " + e.getMessage(), null);
        }
    }

    private void createTransaction(HttpExchange exchange, JsonObject request) throws IOException {
        if (!authorised(request.getAsJsonObject("auth"))) {
            answer(exchange, 401, 1001, "Authentication failed", null);
            return;
        }
        JsonObject billing = request.getAsJsonObject("billing");
        String card = text(billing, "card_number"), expiry = text(billing, "expiry_date");
        String refusal = !amountValid(text(request, "amount")) ? "Invalid amount"
                : !luhn(card) ? "Invalid card number"
                : !expiryValid(expiry) ? "Card expired or expiry date invalid" : null;
        boolean secure3d = Boolean.getBoolean("soldelia.gateway.3ds");
        Transaction transaction = new Transaction(String.valueOf(transactions().size() + 1), request, card, expiry,
                refusal != null ? "declined" : secure3d ? "awaiting 3-D Secure" : "approved");
        synchronized (this) {
            transactions.add(transaction);
        }
        if (refusal != null) answer(exchange, 400, 1002, refusal, null);
        else answer(exchange, 200, 0, "Approved", secure3d ? url() + "3ds/" + transaction.id : null);
    }

    /** The bank's page: confirming it approves the transaction and leaves for another host name of this server. */
    private void secure3d(HttpExchange exchange, String id, boolean confirm) throws IOException {
        Transaction transaction = transactions().stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
        if (transaction == null) {
            answer(exchange, 404, 404, "No such transaction", null);
            return;
        }
        if (confirm && transaction.status.equals("awaiting 3-D Secure")) transaction.status = "approved";
        String page = confirm ? "<p>" + transaction.status + "</p>"
                : "<p>Amount " + transaction.amount + ", card " + transaction.card + "</p><a href=\"http://localhost:"
                + server.getAddress().getPort() + "/3ds/" + id + "/confirm\">Confirm</a>";
        send(exchange, 200, "text/html", "<html><body>" + page + "</body></html>");
    }

    private static boolean authorised(JsonObject auth) {
        String appId = System.getProperty("soldelia.app.id"), token = System.getProperty("soldelia.app.token");
        if (auth == null || appId == null || token == null || !appId.equals(text(auth, "app_id"))) return false;
        try {
            byte[] nonce = hex(text(auth, "nonce"));
            return nonce.length == 24 && new LazySodiumAndroid(new SodiumAndroid())
                    .cryptoSecretBoxEasy(token + appId, nonce, Key.fromHexString(text(auth, "key"))).equals(text(auth, "hash"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean amountValid(String amount) {
        try {
            return new BigDecimal(amount).signum() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** MM/YY, this month or later. */
    private static boolean expiryValid(String expiry) {
        if (!expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) return false;
        YearMonth month = YearMonth.of(2000 + Integer.parseInt(expiry.substring(3)), Integer.parseInt(expiry.substring(0, 2)));
        return !month.isBefore(YearMonth.now());
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static void answer(HttpExchange exchange, int status, int code, String message, String url3ds) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        body.addProperty("url3ds", url3ds);
        send(exchange, status, "application/json", body.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {@code java -cp target/classes:<gson jar> soldeliagateway.SoldeliaGateway [port]} (default 8095). */
    public static void main(String[] args) {
        System.out.println("soldelia gateway at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8095).url());
    }
}
