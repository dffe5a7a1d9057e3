/*
 * Stands in for a real printer by writing what it receives to the Android log. Text is split into
 * lines, bitmaps are logged only by size, and opening the drawer logs a marker. Every call
 * succeeds.
 */
package com.briraren.somaprinterssdk.printers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.briraren.somaprinterssdk.base.Cashdrawer;
import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.entities.PrinterDto;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The "Android test" printer used for unknown connection types: it prints to the log, one log
 * entry per printed line under the tag "LogPrinter", so a receipt can be read back from the log.
 */
public class LogPrinter extends PosPrinter implements Cashdrawer {

    private static final String TAG = "LogPrinter";

    public LogPrinter(PrinterDto info, Context context) {
        super(info, context);
    }

    @Override
    public Single<PrintResult> print(byte[] data) {
        return Single.fromCallable(() -> {
            // Data comes from the plain string encoder, which writes the platform charset.
            for (String line : new String(data).split("\n", -1)) {
                Log.i(TAG, line);
            }
            return PrintResult.Success();
        });
    }

    @Override
    public Single<PrintResult> print(Bitmap bitmap) {
        return Single.fromCallable(() -> {
            // Only the dimensions are logged, and the pixels are never rendered.
            Log.i(TAG, "[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
            return PrintResult.Success();
        });
    }

    @Override
    public Completable open(Context context) {
        return Completable.fromAction(() -> Log.i(TAG, "[open cash drawer]"));
    }
}
