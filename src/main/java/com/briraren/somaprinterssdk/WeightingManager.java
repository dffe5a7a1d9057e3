/*
 * Contract for getting a single weight reading asynchronously as a string.
 */
package com.briraren.somaprinterssdk;

import io.reactivex.Single;

public interface WeightingManager {
    Single<String> getCurrentWeight();
}
