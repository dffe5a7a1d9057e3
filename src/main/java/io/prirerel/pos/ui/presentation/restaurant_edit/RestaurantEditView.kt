package io.prirerel.pos.ui.presentation.restaurant_edit

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briraren.mpos.dto.merchant.MerchantDto

import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * showMerchant is queued with AddToEndStrategy, so a view that attaches later receives it again;
 * navigation and picker calls run only once.
 */
interface RestaurantEditView: BaseMvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun showMerchant(merchantDto: MerchantDto)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentsMethodsView()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRoundingOptions()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCurrenciesListPicker(currencies: List<String>)
}
