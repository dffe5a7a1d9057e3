/*
 * Runs the password step of a Google-based sign-up. On first attach it loads the stored
 * registration data and closes the view if there is none. On sign-up it registers with the stored
 * Google token and the entered password, then downloads several dictionaries in parallel, then
 * sends the onboarding answers to the merchant, and finally shows the welcome screen. Each step
 * starts only after the previous one succeeds, and the fullscreen progress dialog shown at sign-up
 * is hidden again on every terminal success or error path.
 */
package io.prirerel.pos.ui.presentation.registration.phone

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
class RegistrationPasswordPresenter : BasePresenter<RegistrationPasswordView>() {

    /**
     * Set once in onFirstViewAttach and read by the sign-up chain; every later access uses safe
     * calls, so null leads to empty defaults instead of a crash.
     */
    private var registrationData: RegistrationData? = null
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

        eventTrackingInteractor.trackEvent(Event.SetPassScreen_View)

        registrationData = registrationInteractor.getRegistrationData()
        // Missing data shows an error and closes the view, but the method still returns normally
        // and the field stays null.
        if (registrationData == null) {
            viewState.showErrorToast("no registration data")
            viewState.closeView()
        }
    }

    fun onSignUpClicked(password: String) {
        eventTrackingInteractor.trackEvent(Event.SetPassScreen_SignUp_Button)

        viewState.closeKeyboard()
        viewState.setFullscreenBaseProgressDialogVisibility(true)

        // Stores the password on the held registration data object; does nothing when no data was
        // loaded.
        registrationData?.password = password

        // An empty token is sent when no registration data exists.
        registrationInteractor.registerViaGoogle(
                registrationData?.gauthToken ?: "", password
        )
            .subscribe(
                {
                    // Success does not hide the progress dialog; it stays visible until the
                    // onboarding update finishes.
                    downloadDictionaries()
                },
                {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                }
            )
            .let { addDisposable(it) }
    }

    /**
     * Picks the message by comparing only against the minimum. With min 6, max 20: current 3 gives
     * the min error followed by " 6", and any length of 6 or more gives the max error followed by
     * " 20".
     */
    fun onPasswordLengthNotReached(minLength: Int, maxLength: Int, currentLength: Int) {
        val message =
            if (minLength > currentLength)
                "${registrationInteractor.getMinPasswordLengthError()} $minLength"
            else
                "${registrationInteractor.getMaxPasswordLengthError()} $maxLength"

        viewState.showErrorToast(message)
    }

    fun onBackPressed() {
        eventTrackingInteractor.trackEvent(Event.SetPassScreen_Back_Button)
        // Goes back to phone entry without clearing the loaded registration data.
        viewState.showPhoneEnteringRegistrationView()
    }

    private fun downloadDictionaries() {
        // mergeArray subscribes to all fifteen downloads at once and completes only when every one
        // completes; the first error ends the merge and disposes the others. observeOn moves both
        // callbacks to the main thread because they update the view.
        Completable.mergeArray(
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
            .subscribe(
                {
                    updateMerchantByOnboardingData()
                },
                {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    // A null error message is shown as an empty toast.
                    viewState.showErrorToast(it.message ?: "")
                }
            )
            .let { addDisposable(it) }
    }

    /**
     * Sends the merchant name and quiz answers, falling back to an empty string and an empty list
     * when the data is null.
     */
    private fun updateMerchantByOnboardingData() {
        // Onboarding update failures are ignored; the welcome screen is shown either way
        onboardingInteractor.updateMerchantByOnboardingData(
            registrationData?.merchantName ?: "",
            registrationData?.quizQuestions ?: listOf()
        )
            .onErrorComplete()
            .subscribe(
                {
                    // Both callbacks run the same UI steps, so the user reaches the welcome screen
                    // whether the update succeeds or not.
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showWelcomeAfterRegistrationScreen()
                },
                {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showWelcomeAfterRegistrationScreen()
                }
            )
            .let { addDisposable(it) }
    }
}
