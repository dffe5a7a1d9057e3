/*
 * Runs the verification-code step of sign-up. On first attach it loads the stored registration
 * data and either closes the screen or shows the data's email. A six-character code starts a
 * chain: register, delete locally stored orders, download fifteen dictionaries in parallel, then
 * update the merchant with the onboarding answers and open the welcome screen. The fullscreen
 * progress dialog is shown when the code is submitted and kept visible across these stages until a
 * failure or the final navigation. The back-button methods only track events and ask the view for
 * a confirmation pop-up or the registration screen.
 */
package io.prirerel.pos.ui.presentation.registration.sms_confirmation

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.registration.entities.RegistrationData
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

@InjectViewState
class SmsConfirmationPresenter : BasePresenter<SmsConfirmationView>() {

    /**
     * Set once in onFirstViewAttach and read again by updateMerchantByOnboardingData after the
     * downloads finish; when the interactor returns null the view is closed instead.
     */
    private var registrationData: RegistrationData? = null

    /**
     * Koin's inject() is lazy, so each interactor is resolved on its first use, not when the
     * presenter is built.
     */
    private val promosInteractor: PromosInteractor by inject()
    private val categoriesInteractor: CategoriesInteractor by inject()
    private val productsInteractor: ProductsInteractor by inject()
    private val tablesInteractor: TablesInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()
    private val customerInteractor: CustomerInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()
    private val voucherInteractor: VoucherInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val registrationInteractor: RegistrationInteractor by inject()
    private val onboardingInteractor: OnboardingInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Moxy calls onFirstViewAttach only for the first view attached to this presenter, so the
        // view event is tracked once per presenter, not on each recreation.
        eventTrackingInteractor.trackEvent(Event.VerificScreen_View)

        registrationData = registrationInteractor.getRegistrationData()
        if (registrationData == null) {
            viewState.closeView()
        } else {
            // The email, or an empty string if it is missing, goes to the view method named for a
            // phone number.
            viewState.showPhoneNumber(registrationData?.email ?: "")
        }
    }

    /**
     * On code entered.
     */
    fun onCodeEntered(code: String) {
        // Only the length is checked, so "12345" is rejected here without a request, while any six
        // characters, such as "abcdef", go to the server.
        if (code.length != 6) {
            viewState.showErrorToast("enter the verification code")
            return
        }

        viewState.setFullscreenBaseProgressDialogVisibility(true)
        // andThen starts the order deletion only after registration completes; an error from
        // either step ends the chain and reaches the error handler.
        val disposable = registrationInteractor.register(code)
                .andThen(ordersInteractor.deleteAllLocallyStoredOrders())
                .subscribe({
                    // The progress dialog is left visible because downloadDictionaries continues
                    // under it.
                    eventTrackingInteractor.trackEvent(Event.VerificScreen_Success)
                    downloadDictionaries()
                }, {
                    eventTrackingInteractor.trackEvent(Event.VerificScreen_Fail)
                    // Clearing the entered code means the user types it again after a failure.
                    viewState.clearSmsView()
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        addDisposable(disposable)
    }


    /**
     * On edit phone number clicked.
     */
    fun onEditPhoneNumberClicked() {
        viewState.navigateToRegistrationScreen()
    }

    /**
     * On resend confirmation code clicked.
     */
    fun onResendConfirmationCodeClicked() {
        eventTrackingInteractor.trackEvent(Event.VerificScreen_NewCode_Button)
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        // Read fresh from the interactor here rather than from the cached field.
        val registrationData = registrationInteractor.getRegistrationData()
        if (registrationData != null) {
            val disposable = registrationInteractor.sendConfirmationCodeToEmail(registrationData.email ?: "")
                    .subscribe({
                        // Clears any code typed for the previous request.
                        viewState.clearSmsView()
                        viewState.setFullscreenBaseProgressDialogVisibility(false)
                    }, {
                        viewState.setFullscreenBaseProgressDialogVisibility(false)
                        viewState.showErrorToast(it.message)
                    })
            addDisposable(disposable)
        }
    }

    /**
     * Download dictionaries.
     */
    private fun downloadDictionaries() {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        // mergeArray subscribes to all fifteen sources at once and completes only when each has
        // completed; the first error ends the merge, disposes the rest and calls the error handler
        // once. downloadMerchant is also run again after the onboarding update.
        val disposable = Completable.mergeArray(
                customerInteractor.downloadLoyaltyProgramsDictionary(),
                promosInteractor.downloadPromos(),
                categoriesInteractor.downloadCategoriesDictionary(),
                productsInteractor.downloadProductsDictionary(),
                tablesInteractor.downloadTablesDictionary(),
                loginInteractor.downloadMerchant(),
                loginInteractor.downloadMasterPOS(),
                userInteractor.downloadUserInfo(),
                printersInteractor.downloadPrinters(),
                ordersInteractor.downloadOrderDictionaries(),
                kitchenDisplaySystemInteractor.downloadDeliverySystems(),
                voucherInteractor.downloadVoucherPatterns(),
                userInteractor.downloadOfflineUsers(),
                paymentInteractor.downloadLegalEntities(),
                userInteractor.downloadInventoryAccessLevel()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The dialog stays shown until the merchant update finishes.
                    updateMerchantByOnboardingData()
                }, {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message ?: "")
                })
        addDisposable(disposable)
    }

    /**
     * Updates the merchant with the name and quiz answers from the registration data.
     */
    private fun updateMerchantByOnboardingData() {
        // With no registration data, an empty name and an empty answer list are sent.
        val merchantName = registrationData?.merchantName ?: ""
        val quizQuestions = registrationData?.quizQuestions ?: listOf()
        // onErrorComplete turns a failed update or reload into completion, so the success branch
        // runs even then and sign-up is not blocked by this step.
        val disposable = onboardingInteractor.updateMerchantByOnboardingData(merchantName, quizQuestions)
                .andThen(loginInteractor.downloadMerchant()) // the device keeps the merchant as updated
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe({
                    // Both branches hide the dialog and open the welcome screen, so the outcome
                    // looks the same to the user.
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.navigateToWelcomeAfterRegistration()
                }, {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.navigateToWelcomeAfterRegistration()
                })
        addDisposable(disposable)
    }

    /**
     * On back pressed.
     */
    fun onBackPressed() {
        // Two events are logged: the back press itself and the view of the stop-sign-up pop-up
        // shown next.
        eventTrackingInteractor.trackEvent(Event.VerificScreen_Back_Button)
        eventTrackingInteractor.trackEvent(Event.StopSignUp_PopUp_View)
        viewState.showBackConfirmation()
    }

    /**
     * On back pressed confirmed.
     */
    fun onBackConfirmationClicked() {
        eventTrackingInteractor.trackEvent(Event.StopSignUp_PopUp_Stop_Button)
        // Confirming leaves the verification step for the registration view.
        viewState.showRegistrationView()
    }

    /**
     * On back pressed unconfirmed.
     */
    fun onBackConfirmationUnconfirmedClicked() {
        // Choosing to continue is only tracked; the presenter changes nothing else.
        eventTrackingInteractor.trackEvent(Event.StopSignUp_PopUp_Continue_Button)
    }
}
