package com.briraren.somaprinterssdk;

import android.content.Context;

import io.reactivex.Single;

/**
 * This interface is implemented by the scanner integrations.
 */
public interface ScannerManager {
    /**
     * Emits the scanned data, limited by a timeout given in milliseconds.
     */
    Single<String> getData(Context context, int timeoutInMillis);
}
