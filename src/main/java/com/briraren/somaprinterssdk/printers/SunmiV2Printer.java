/*
 * Each print binds the printer service again through the application context, sends the bytes in
 * onServiceConnected, and completes the Single from the service's ICallback. Bitmaps are first
 * turned into ESC/POS raster bytes and then follow the same path. The Single succeeds with a
 * Failure result when binding or sending fails, and errors only on disconnect.
 */
package com.briraren.somaprinterssdk.printers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.utils.Utils;

import io.reactivex.Single;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Built-in printer of Sunmi terminals: binds the terminal's printer service and sends it the raw
 * ESC/POS bytes; the result comes back through the service callback.
 */
public class SunmiV2Printer extends PosPrinter {

    private static final String PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    public SunmiV2Printer(PrinterDto info, Context context) {
        super(info, context);
    }

    @Override
    public Single<PrintResult> print(byte[] data) {
        return Single.create(emitter -> {
            // Using the application context keeps the binding independent of any activity's
            // lifecycle.
            Context applicationContext = context.getApplicationContext();
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    IWoyouService woyouService = IWoyouService.Stub.asInterface(service);
                    try {
                        woyouService.sendRAWData(data, new ICallback.Stub() {
                            @Override
                            public void onRunResult(boolean isSuccess, int code, String msg) throws RemoteException {
                                // code carries the service's failure code into
                                // PrintResult.Failure(code).
                                emitter.onSuccess(isSuccess ? PrintResult.Success() : PrintResult.Failure(code));
                            }

                            @Override
                            public IBinder asBinder() {
                                return this;
                            }
                        });
                    } catch (Exception e) {
                        emitter.onSuccess(PrintResult.Failure());
                    }
                    // The service is unbound as soon as sendRAWData returns, on both the success
                    // path and the exception path, so no binding outlives a single print.
                    applicationContext.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // tryOnError does nothing once the Single has finished, so a disconnect after
                    // the result has arrived is ignored instead of thrown.
                    emitter.tryOnError(new Throwable("service disconnected"));
                }
            };
            Intent intent = new Intent();
            intent.setPackage(PACKAGE);
            intent.setAction(ACTION);
            // bindService returns false when no service answers the intent, for example on a
            // device without this printer service.
            if (!applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                emitter.onSuccess(PrintResult.Failure());
            }
        });
    }

    @Override
    public Single<PrintResult> print(Bitmap bitmap) {
        return print(Utils.encodeBitmapToEscCommands(bitmap, !printerInfo.isFastBitmapPrinting()));
    }
}
