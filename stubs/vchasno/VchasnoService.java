// Stands in for the Vchasno fiscal service that runs on the device (its HTTP API under dm/, what data/api_vchasno calls).
package vchasno;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens on 127.0.0.1 under /dm/: POST execute with fiscal task 0 opens the shift, task 1 sells a receipt (opening
 * the shift when none is open), POST close with task 11 closes the shift with its Z report. Each answer is the
 * service's {res, res_action, errortxt, task, info}: res 0 and the info on success, else a non-zero res and the
 * error's text. Keeps the receipts sold and the Z reports closed.
 */
public final class VchasnoService {

    private final HttpServer server;
    private final List<JsonObject> receipts = new ArrayList<>();
    private final List<JsonObject> zReports = new ArrayList<>();
    /** The running shift's number, 0 while none is open; the last closed one's number. */
    private int shift, lastShift;

    private VchasnoService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/dm/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static VchasnoService start(int port) {
        try {
            return new VchasnoService(port);
        } catch (IOException e) {
            throw new IllegalStateException("Vchasno stand-in could not start on port " + port, e);
        }
    }

    /** The address for the app's setting pos.vchasno.url. */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/dm/"; }

    public synchronized List<JsonObject> receipts() { return new ArrayList<>(receipts); }

    public synchronized List<JsonObject> zReports() { return new ArrayList<>(zReports); }

    public synchronized boolean shiftOpen() { return shift > 0; }

    public void stop() { server.stop(0); }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject fiscal = body.isJsonObject() && body.getAsJsonObject().has("fiscal")
                    ? body.getAsJsonObject().getAsJsonObject("fiscal") : new JsonObject();
            int task = fiscal.has("task") ? fiscal.get("task").getAsInt() : -1;
            String call = exchange.getRequestURI().getPath().substring("/dm/".length());
            answer = answer(task, call.equals("execute") && task == 0 ? openShift()
                    : call.equals("execute") && task == 1 ? sell(fiscal)
                    : call.equals("close") && task == 11 ? closeShift()
                    : error("Task " + task + " is not served at " + call));
        } catch (RuntimeException e) {
            answer = answer(-1, error("Request not read: " + e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(int task, JsonObject result) {
        result.addProperty("task", task);
        if (!result.has("res")) {
            result.addProperty("res", 0);
            result.addProperty("res_action", 0);
            result.addProperty("errortxt", "");
        }
        return result;
    }

    private static JsonObject error(String text) {
        JsonObject e = new JsonObject();
        e.addProperty("res", 1);
        e.addProperty("res_action", 0);
        e.addProperty("errortxt", text);
        return e;
    }

    private static JsonObject info(JsonObject info) {
        JsonObject result = new JsonObject();
        result.add("info", info);
        return result;
    }

    private synchronized JsonObject openShift() {
        if (shift > 0) return error("Shift " + shift + " is already open");
        shift = ++lastShift;
        JsonObject info = new JsonObject();
        info.addProperty("shift", shift);
        info.addProperty("dt", System.currentTimeMillis());
        return info(info);
    }

    /** A receipt is sold when it has rows whose costs make its sum and payments that cover it. */
    private synchronized JsonObject sell(JsonObject fiscal) {
        JsonObject receipt = fiscal.getAsJsonObject("receipt");
        if (receipt == null || !receipt.has("rows") || receipt.getAsJsonArray("rows").isEmpty()) return error("The receipt has no rows");
        BigDecimal sum = receipt.get("sum").getAsBigDecimal();
        if (total(receipt.getAsJsonArray("rows"), "cost").compareTo(sum) != 0) return error("The rows do not make the receipt's sum " + sum);
        if (!receipt.has("pays") || total(receipt.getAsJsonArray("pays"), "sum").compareTo(sum) < 0) return error("The payments do not cover " + sum);
        if (shift == 0) shift = ++lastShift;
        JsonObject kept = receipt.deepCopy();
        kept.addProperty("shift", shift);
        kept.addProperty("doccode", String.valueOf(receipts.size() + 1));
        receipts.add(kept);
        JsonObject info = new JsonObject();
        info.addProperty("doccode", kept.get("doccode").getAsString());
        info.addProperty("shift", shift);
        info.addProperty("dt", System.currentTimeMillis());
        return info(info);
    }

    private synchronized JsonObject closeShift() {
        if (shift == 0) return error("No shift is open");
        List<JsonObject> sold = receipts.stream().filter(r -> r.get("shift").getAsInt() == shift).toList();
        JsonObject z = new JsonObject();
        z.addProperty("shift", shift);
        z.addProperty("receipts", sold.size());
        z.addProperty("sum", sold.stream().map(r -> r.get("sum").getAsBigDecimal()).reduce(BigDecimal.ZERO, BigDecimal::add));
        z.addProperty("dt", System.currentTimeMillis());
        zReports.add(z);
        shift = 0;
        return info(z.deepCopy());
    }

    private static BigDecimal total(JsonArray items, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : items) total = total.add(item.getAsJsonObject().get(field).getAsBigDecimal());
        return total;
    }

    public static void main(String[] args) throws InterruptedException {
        VchasnoService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 3939);
        System.out.println("Vchasno stand-in at " + service.url());
        Thread.currentThread().join();
    }
}
