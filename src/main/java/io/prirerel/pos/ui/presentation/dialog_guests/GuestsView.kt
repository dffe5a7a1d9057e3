/*
 * Adds to BaseMvpView the one call that shows the guest count.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface GuestsView : BaseMvpView {

    fun setGuestsAmount(amount: Int)
}
