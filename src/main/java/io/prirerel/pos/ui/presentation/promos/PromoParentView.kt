/*
 * Receives a chosen promo and its picked gift order items back from the promos dialog.
 */
package io.prirerel.pos.ui.presentation.promos

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.PromoDB

interface PromoParentView {
    fun onPromoPicked(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>)
}
