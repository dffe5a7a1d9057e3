/*
 * Fulfils the PosPrinter contract for PAX devices without printing: each byte array is dropped
 * after an error entry is written to the log.
 */
package com.briraren.somaprinterssdk.printers;

import android.content.Context;
import android.util.Log;

import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.utils.CharsetProvider;

import io.reactivex.Single;

/**
 * Built-in printer of PAX terminals. It is driven only through the terminal vendor's printing
 * library, which this build does not contain, so every print reports failure.
 */
public class PaxPrinter extends PosPrinter {

    private final CharsetProvider charsetProvider;

    public PaxPrinter(PrinterDto info, Context context, CharsetProvider charsetProvider) {
        super(info, context);
        this.charsetProvider = charsetProvider;
    }

    @Override
    public Single<PrintResult> print(byte[] data) {
        // The Single succeeds with PrintResult.Failure() instead of erroring, whatever data holds,
        // so callers handle this printer the same way as a failed send on the other drivers.
        return Single.fromCallable(() -> {
            Log.e("PaxPrinter", "no PAX printing library on this device");
            return PrintResult.Failure();
        });
    }
}
