package io.prirerel.pos.ui.presentation.restaurant_edit

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briraren.mpos.dto.merchant.MerchantDto

import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Each call is queued with AddToEndStrategy, so a view that attaches later receives every call
 * again in the order it was made.
 */
interface RestaurantEditView: BaseMvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun showMerchant(merchantDto: MerchantDto)
    @StateStrategyType(AddToEndStrategy::class)
    fun showPaymentsMethodsView()
    @StateStrategyType(AddToEndStrategy::class)
    fun showRoundingOptions()
    @StateStrategyType(AddToEndStrategy::class)
    fun showCurrenciesListPicker(currencies: List<String>)
}
