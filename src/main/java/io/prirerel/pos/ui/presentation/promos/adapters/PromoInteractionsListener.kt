/*
 * Callbacks a promotion row uses to report a pick or a gift-product tap.
 */
package io.prirerel.pos.ui.presentation.promos.adapters

import io.prirerel.pos.data.db.entities.promos.PromoDB

interface PromoInteractionsListener {
    fun onPicked(id: Long?)
    fun onGiftProductClicked(promoWhichRequiresGift: PromoDB)
}
