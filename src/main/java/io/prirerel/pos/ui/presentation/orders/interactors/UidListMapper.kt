package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.OrderDB
import io.reactivex.functions.Function

/**
 * Extracts uids in row order, and duplicates are kept.
 */
object UidListMapper: Function<List<OrderDB>, List<String>> {
    override fun apply(it: List<OrderDB>): List<String> = it.map { db -> db.uid!! }
}
