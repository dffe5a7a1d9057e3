package com.briraren.somaprinterssdk;

import android.content.Context;

import io.reactivex.Single;

/**
 * This interface is implemented by the scanner integrations.
 */
public interface ScannerManager {
    /**
     * Emits the data scanned on the USB device with the given device id.
     */
    Single<String> getData(Context context, int deviceId);
}
