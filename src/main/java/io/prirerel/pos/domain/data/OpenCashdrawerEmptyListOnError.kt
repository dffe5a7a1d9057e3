/*
 * Replaces any failure while loading cash-drawer openings with a Single of an empty list, so
 * subscribers get no records instead of an error.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.LinkedList

object OpenCashdrawerEmptyListOnError :
    Function<Throwable, SingleSource<out List<CashdrawerOpeningDB>>> {

    override fun apply(t: Throwable): SingleSource<out List<CashdrawerOpeningDB>> {

        return Single.just(LinkedList())
    }
}
