/*
 * Screen contract of the split dialog, which shows the current guest count.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface SplitEquallyView : BaseMvpView {

    fun setGuestsAmount(amount: Int)

}
