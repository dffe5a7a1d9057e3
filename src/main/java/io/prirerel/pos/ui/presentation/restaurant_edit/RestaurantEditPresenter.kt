/*
 * Backs the restaurant edit screen: on first attach it logs a view event and loads the merchant,
 * then renders it through viewState. Picking a rounding mode or value, a currency, or removing a
 * payment method edits the passed MerchantDto in place and re-renders it, so nothing is stored
 * until save runs. Save stores payment methods first, then the merchant, and moves onboarding
 * forward on success. Each subscription goes to addDisposable.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrtyRoundingMode
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import io.prirerel.pos.ui.presentation.restaurant_edit.interactors.RestaurantInteractor
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

@InjectViewState
class RestaurantEditPresenter : BasePresenter<RestaurantEditView>() {

    private val restaurantInteractor by inject<RestaurantInteractor>()
    private val onboardingInteractor by inject<OnboardingInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        eventTrackingInteractor.trackEvent(Event.AddRestScreen_View)
        loadData()
    }

    private fun loadData() {
        val disposable = restaurantInteractor
            .getMerchant()
            .subscribe({ viewState.showMerchant(it) }, { viewState.showErrorToast(it.message) })
        addDisposable(disposable)
    }

    fun onCloseViewClicked(merchantDto: MerchantDto) {
        eventTrackingInteractor.trackEvent(Event.AddRestScreen_Close_Button)

        save(merchantDto, true)
    }

    fun onSaveClicked(merchantDto: MerchantDto) {
        save(merchantDto, false)
    }

    /**
     * Each payment method is sent with the flag true. toSingleDefault turns completion into a
     * Single so flatMapCompletable runs updateMerchant only after the methods are stored. A
     * failure in either step skips what remains and goes to the error branch. Results are observed
     * on the main thread before viewState is touched.
     */
    private fun save(merchantDto: MerchantDto, closeOnFinish: Boolean) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)

        val disposable = restaurantInteractor.updatePaymentsMethods(
            merchantDto.paymentMethods.map { PM(it.id, it.name, true) }
        )
            .toSingleDefault(true)
            .flatMapCompletable { restaurantInteractor.updateMerchant(merchantDto) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                // Onboarding is only moved past SETUP_MERCHANT when both updates succeed.
                onboardingInteractor.onboardingStatusCanBeUpdatedToFollowingIfRequired(OnboardingStatus.SETUP_MERCHANT)
                if (closeOnFinish) {
                    viewState.closeView()
                }
            }, {
                viewState.showErrorToast(it.message)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                // The close button closes the screen after a failed save as well, once the error
                // toast is shown.
                if (closeOnFinish) {
                    viewState.closeView()
                }
            })

        addDisposable(disposable)
    }

    fun onAddPaymentMethodClicked() {
        viewState.showPaymentsMethodsView()
    }

    fun onPaymentMethodClicked(name: String, merchantDto: MerchantDto) {
        val indexOfFirst = merchantDto.paymentMethods.indexOfFirst { name == it.name }

        // indexOfFirst gives -1 when no name matches, and this range check sends that case to the
        // toast. For example, with [Cash, Card], "Card" gives index 1 and is removed, while
        // "Voucher" gives -1. If names repeat, only the first match is removed.
        if (indexOfFirst in 0 until merchantDto.paymentMethods.size) {
            merchantDto.paymentMethods?.removeAt(indexOfFirst)
            viewState.showMerchant(merchantDto)
        } else {
            viewState.showErrorToast("error on method removing")
        }
    }

    fun onRoundToPicked(value: Int, merchantDto: MerchantDto) {
        merchantDto.merchantConfiguration?.roundingValue = value
        viewState.showMerchant(merchantDto)
    }

    fun onRoundingClicked() {
        viewState.showRoundingOptions()
    }

    fun onPaymentsUpdated() {
        // Loads the merchant again and shows that result in place of the edited copy.
        loadData()
    }

    fun onCurrencyClicked() {
        val disposable = restaurantInteractor
            .getAvailableCurrencies()
            .subscribe({
                viewState.showCurrenciesListPicker(it)
            }, {
                viewState.showErrorToast(it.message)
            })

        addDisposable(disposable)
    }

    fun onRoundingPicked(roundingMode: OrtyRoundingMode, merchantDto: MerchantDto) {
        merchantDto.merchantConfiguration.roundingMode = roundingMode.name
        // Choosing a mode resets the value set by onRoundToPicked. NO_ROUNDING stores 0 and any
        // other mode stores 100, so a value of 50 picked earlier becomes 100.
        if (OrtyRoundingMode.NO_ROUNDING == roundingMode) {
            merchantDto.merchantConfiguration.roundingValue = 0
        } else {
            merchantDto.merchantConfiguration.roundingValue = 100
        }
        viewState.showMerchant(merchantDto)
    }

    fun onCurrencyPicked(currency: String, merchantDto: MerchantDto) {
        merchantDto.currency = currency
        viewState.showMerchant(merchantDto)
    }

}
