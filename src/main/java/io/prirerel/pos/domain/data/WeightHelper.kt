/*
 * Supplies the current scale weight as one asynchronous string value.
 */
package io.prirerel.pos.domain.data

import io.reactivex.Single

interface WeightHelper {
    fun getWeight(): Single<String>
}
