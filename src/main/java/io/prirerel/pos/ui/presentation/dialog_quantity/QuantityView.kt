/*
 * Commands the quantity presenter sends to the dialog, on top of the base view's methods.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface QuantityView : BaseMvpView {
    fun setWeighButtonVisibility(visible: Boolean)

    fun setQuantity(quantity: String)

    fun setProgressbarVisiblity(visible: Boolean)
}
