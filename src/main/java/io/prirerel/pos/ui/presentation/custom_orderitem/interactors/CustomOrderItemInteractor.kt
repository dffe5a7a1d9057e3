/*
 * Contract for the values the custom order item screen reads: the tax-inclusive pricing flag, the
 * tax text and error message resource ids.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor

interface CustomOrderItemInteractor : BaseInteractor {

    fun taxInclusivePrice(): Boolean
    fun getTax(): String

    val providePriceErrorMessageRes: Int
    val provideNameErrorMessageRes: Int

}
