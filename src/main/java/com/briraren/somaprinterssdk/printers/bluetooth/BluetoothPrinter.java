/*
 * Each print opens a new RFCOMM connection to the device named by the printer target, writes all
 * the bytes, flushes and closes it. Bitmaps are converted to ESC/POS raster bytes first. The cash
 * drawer opens by sending the drawer pulse command down the same path.
 */
package com.briraren.somaprinterssdk.printers.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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
import java.util.UUID;

/**
 * Sends raw ESC/POS bytes to a paired Bluetooth printer over an RFCOMM socket; the printer
 * target is the device's MAC address and the service UUID comes from the printer settings.
 */
public class BluetoothPrinter extends PosPrinter implements Cashdrawer {

    private final String bluetoothUUID;

    public BluetoothPrinter(PrinterDto info, Context context, String bluetoothUUID) {
        super(info, context);
        this.bluetoothUUID = bluetoothUUID;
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
        // sendData never errors and its result is discarded here, so the Completable completes
        // even when the pulse was not delivered.
        return sendData(EscCommand.OPEN_DRAWER).flatMapCompletable(res -> Completable.complete());
    }

    /**
     * Never emits an error: no adapter, an unknown device or a failed send is reported as
     * PrintResult.Failure().
     */
    @SuppressWarnings("MissingPermission")
    private Single<PrintResult> sendData(byte[] data) {
        return Single.fromCallable(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A missing adapter, UUID or target fails before any Bluetooth call is made.
            if (adapter == null || bluetoothUUID == null || printerInfo.getPrinterTarget() == null) {
                return PrintResult.Failure();
            }
            try {
                // A malformed MAC address makes getRemoteDevice throw, and a malformed UUID string
                // makes UUID.fromString throw; the catch below turns both into Failure.
                BluetoothDevice device = adapter.getRemoteDevice(printerInfo.getPrinterTarget());
                try (BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString(bluetoothUUID))) {
                    // connect blocks until the link is up or fails, and try-with-resources closes
                    // the socket after the flush, including when write throws.
                    socket.connect();
                    OutputStream outputStream = socket.getOutputStream();
                    outputStream.write(data);
                    outputStream.flush();
                }
                return PrintResult.Success();
            } catch (Exception e) {
                Log.e("BluetoothPrinter", "send failed", e);
                return PrintResult.Failure();
            }
        });
    }
}
