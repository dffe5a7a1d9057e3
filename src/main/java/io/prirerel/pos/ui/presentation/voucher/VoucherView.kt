/*
 * Declares the commands a presenter sends to the voucher screen: progress and input toggles, code
 * scanning, camera permission, voucher details, the customer button mode and a voucher list. Every
 * command uses Moxy's AddToEndStrategy, so each call is appended to the view state queue and
 * replayed in order when a view attaches.
 */
package io.prirerel.pos.ui.presentation.voucher

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface VoucherView : BaseMvpView {

    /**
     * Modes the presenter passes to setCustomerVoucher.
     */
    enum class CustomerVoucherButtonState {
        BindCustomer,
        CustomerVouchers
    }

    /**
     * Repeated toggles all stay queued, so on replay the last call sets visibility.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun setProgressbarVisibility(visible: Boolean)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setEnteringAbility(ableToEnter: Boolean)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setCodeScanningViewVisibility(visible: Boolean)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun showScanningView()

    @StateStrategyType(value = AddToEndStrategy::class)
    fun getCameraPermission()

    /**
     * This and hideVoucherInfoView are both queued, so the later call decides what shows after
     * replay.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun showVoucher(voucher: Voucher)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun hideVoucherInfoView()

    @StateStrategyType(value = AddToEndStrategy::class)
    fun showCustomerViewAndClose()

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setCustomerVoucher(state : CustomerVoucherButtonState)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun showVouchersList(vouchers : List<Voucher>)
}
