/*
 * Implements PaymentTerminal with one TCP connection per operation. registerSell and registerVoid
 * only build the params and name the method. exchange then wraps them in the request envelope,
 * parses the address, writes the message and reads up to the terminating zero byte. It parses the
 * JSON into a Response and fails the Single on any error.
 */
package com.briraren.somaprinterssdk.payment_terminal;

import android.content.Context;

import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalDto;
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Verifone VX520 in ECR mode over the LAN: each request is one JSON message ended by a zero byte,
 * and the terminal answers the same way once the card operation is done. The address is
 * "host" or "host:port"; the port defaults to 2000.
 */
public class VerifoneVx520 implements PaymentTerminal {

    private static final int DEFAULT_PORT = 2000;
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;
    // The customer has this long to present the card and enter the PIN.
    private static final int ANSWER_TIMEOUT_MILLIS = 90_000;

    private final Context context;
    private final PaymentTerminalDto terminal;
    private final Gson gson = new Gson();

    public VerifoneVx520(Context context, PaymentTerminalDto terminal) {
        this.context = context;
        this.terminal = terminal;
    }

    @Override
    public Single<Response> registerSell(String amount) {
        JsonObject params = new JsonObject();
        params.addProperty("amount", amount);
        return exchange("Purchase", params);
    }

    @Override
    public Completable registerVoid(String transactionId) {
        JsonObject params = new JsonObject();
        params.addProperty("invoiceNumber", transactionId);
        // The void sends the id as invoiceNumber under the Refund method, and ignoreElement drops
        // the returned Response, so the caller sees only success or failure.
        return exchange("Refund", params).ignoreElement();
    }

    /**
     * Fails when the terminal cannot be reached or answers with error set.
     */
    private Single<Response> exchange(String method, JsonObject params) {
        // fromCallable runs the blocking socket work once per subscription, on the caller's
        // scheduler, and turns any thrown exception into an error of the Single.
        return Single.fromCallable(() -> {
            JsonObject request = new JsonObject();
            request.addProperty("method", method);
            request.addProperty("step", 0);
            request.add("params", params);
            String address = terminal.getIpAddress();
            if (address == null || address.isEmpty()) {
                throw new IllegalStateException("payment terminal address is not set");
            }
            String host = address;
            int port = DEFAULT_PORT;
            int colon = address.lastIndexOf(':');
            if (colon > 0) {
                host = address.substring(0, colon);
                port = Integer.parseInt(address.substring(colon + 1));
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
                // The read timeout applies to each read call, so a terminal that stays silent for
                // 90 seconds raises SocketTimeoutException and fails the Single.
                socket.setSoTimeout(ANSWER_TIMEOUT_MILLIS);
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
                outputStream.write(0);
                outputStream.flush();
                InputStream inputStream = socket.getInputStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                int b;
                // Reading stops at the terminating zero byte or at end of stream (-1), and neither
                // is written into answer.
                while ((b = inputStream.read()) > 0) {
                    answer.write(b);
                }
                Response response = gson.fromJson(answer.toString("UTF-8"), Response.class);
                // Gson returns null for an empty answer, for example when the terminal closes the
                // connection without sending anything.
                if (response == null) {
                    throw new IllegalStateException("no answer from payment terminal");
                }
                if (response.error) {
                    throw new IllegalStateException(response.errorDescription);
                }
                return response;
            }
        });
    }
}
