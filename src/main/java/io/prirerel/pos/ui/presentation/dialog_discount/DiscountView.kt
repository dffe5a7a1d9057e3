/*
 * MVP view contract for a single discount, showing value and percent separately or together.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface DiscountView : BaseMvpView {

    fun showValue(value: String)

    fun showPercent(percent: String)

    /**
     * Commands are added to the end of the Moxy view state queue, so every call is kept and
     * replayed on reattach.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun applyData(value: String, percent: String)
}
