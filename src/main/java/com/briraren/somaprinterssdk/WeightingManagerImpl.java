/*
 * Serves the latest weight pushed by a receive callback on /dev/ttyS4 at 9600 baud, kept in a
 * field.
 */
package com.briraren.somaprinterssdk;

import android.util.Log;

import com.neostra.electronic.Electronic;

import io.reactivex.Single;

public class WeightingManagerImpl implements WeightingManager {

    private String weight = null;

    Electronic mElectronic = new Electronic.Builder()
        .setDevicePath("/dev/ttyS4")
        .setBaudrate(9600)
        .setReceiveCallback((data, unit) -> {
            Log.d("Weighting Manager", "got weight = " + data);
            weight = data;
        })
        .builder();

    @Override
    public Single<String> getCurrentWeight() {
        // Nothing is read on demand: the Single carries whatever the callback last stored, and it
        // fails until the first reading arrives.
        if (weight != null) {
            Log.d("Weighting Manager", "return weight = " + weight);
            return Single.just(weight);
        } else {
            return Single.error(new Throwable("weight is absent"));
        }
    }
}
