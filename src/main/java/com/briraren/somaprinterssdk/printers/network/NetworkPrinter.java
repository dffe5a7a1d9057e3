/*
 * Each print opens a new TCP connection to the printer target, writes all the bytes, flushes and
 * closes it. Bitmaps become ESC/POS raster bytes before they are sent. Opening the cash drawer
 * sends the drawer pulse command the same way.
 */
package com.briraren.somaprinterssdk.printers.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.briraren.somaprinterssdk.base.Cashdrawer;
import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.encode.EscCommand;
import com.briraren.somaprinterssdk.utils.Utils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends raw ESC/POS bytes to a LAN printer over TCP. The target is "host" or "host:port"
 * (an optional "TCP:" prefix is dropped); the port defaults to 9100, the raw printing port.
 */
public class NetworkPrinter extends PosPrinter implements Cashdrawer {

    private static final int DEFAULT_PORT = 9100;
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;
    private static final int DEFAULT_SEND_TIMEOUT_SECONDS = 15;

    private final int sendTimeoutSeconds;

    public NetworkPrinter(PrinterDto info, Context context) {
        this(info, context, DEFAULT_SEND_TIMEOUT_SECONDS);
    }

    /**
     * sendTimeoutSeconds is how long closing the connection waits for the printer to take all
     * the data, for printers that accept large data slowly.
     */
    public NetworkPrinter(PrinterDto info, Context context, int sendTimeoutSeconds) {
        super(info, context);
        this.sendTimeoutSeconds = sendTimeoutSeconds;
    }

    @Override
    public Single<PrintResult> print(byte[] data) {
        return sendData(data);
    }

    @Override
    public Single<PrintResult> print(Bitmap bitmap) {
        return sendData(Utils.encodeBitmapToEscCommands(bitmap, !printerInfo.isFastBitmapPrinting()));
    }

    @Override
    public Completable open(Context context) {
        // The PrintResult is discarded, so the Completable completes even when the pulse could not
        // be sent.
        return sendData(EscCommand.OPEN_DRAWER).flatMapCompletable(res -> Completable.complete());
    }

    /**
     * Never emits an error: a failed connection or send is reported as PrintResult.Failure().
     */
    private Single<PrintResult> sendData(byte[] data) {
        return Single.fromCallable(() -> {
            String target = printerInfo.getPrinterTarget(false);
            if (target == null || target.isEmpty()) {
                return PrintResult.Failure();
            }
            String host = target;
            int port = DEFAULT_PORT;
            int colon = target.lastIndexOf(':');
            if (colon > 0) {
                host = target.substring(0, colon);
                port = Integer.parseInt(target.substring(colon + 1));
            }
            // connect gives up after five seconds, so an unreachable host fails quickly instead of
            // waiting for the system's TCP timeout.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
                // With linger on, close blocks for up to sendTimeoutSeconds while unsent data
                // drains; when that time runs out, the connection is reset and the remaining bytes
                // are lost.
                socket.setSoLinger(true, sendTimeoutSeconds);
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(data);
                outputStream.flush();
                // Success means the bytes were handed to the socket. An exception thrown while
                // closing the socket is still caught below and yields Failure.
                return PrintResult.Success();
            } catch (Exception e) {
                Log.e("NetworkPrinter", "send to " + target + " failed", e);
                return PrintResult.Failure();
            }
        });
    }
}
