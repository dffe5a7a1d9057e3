/*
 * Each step subscribes to an Rx chain and names the next step as its success handler.
 * onLoginClicked checks for an update, login or onGoogleLoggedIn signs the user in, loadMerchants
 * chooses a merchant, setCurrentMerchant registers it with the device id, and downloadDictionaries
 * fills local data before openMainView. Every error goes to onLoginFailed. The fullscreen progress
 * dialog is shown before the first request. It is hidden only on failure, when an update is
 * offered, at the merchant picker, or on success. Each subscription is handed to addDisposable.
 */
package io.prirerel.pos.ui.presentation.login

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.user.UserPermissionResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.appBuildVersion
import io.prirerel.pos.ui.appMajorVersion
import io.prirerel.pos.ui.appMinorVersion
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.login.entities.LoginType
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

/**
 * Login flow: checks for a required app update, logs in with email or phone (or Google), lets a
 * user with several merchants pick one, downloads the dictionaries and opens the main screen.
 */
@InjectViewState
class LoginPresenter : BasePresenter<LoginView>() {

    /**
     * Koin's inject() is lazy, so each interactor below is resolved on first use, not when the
     * presenter is built.
     */
    private val loginInteractor: LoginInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val resourceManager: ResourceManager by inject()
    private val promosInteractor: PromosInteractor by inject()
    private val categoriesInteractor: CategoriesInteractor by inject()
    private val productsInteractor: ProductsInteractor by inject()
    private val tablesInteractor: TablesInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()
    private val customerInteractor: CustomerInteractor by inject()
    private val voucherInteractor: VoucherInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.LogInScreen_View)
        if (loginInteractor.isTablet()) viewState.hideContent()

        // The last username is put back; a blank one leaves the email form with the SIM country.
        val countryIso = loginInteractor.getCurrentDeviceSimCountryIsoCode()
        viewState.setUsername(loginInteractor.getLastEnteredLoginUsername() ?: "", countryIso)
        if (countryIso.isNotBlank()) viewState.setMobileCountryCode(countryIso)
    }

    /**
     * An update newer than this build is offered first; the login itself runs when there is none,
     * when the check fails, or when the user declines the update.
     */
    fun onLoginClicked(email: String, phone: String, password: String, loginType: LoginType) {
        eventTrackingInteractor.trackEvent(Event.LogInScreen_Continue_Button)
        // A blank field stops here, before the keyboard closes or any progress shows; usernameFor
        // has already shown the error toast.
        val username = usernameFor(email, phone, loginType) ?: return
        viewState.closeKeyboard()
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        loginInteractor.checkUpdate()
            .subscribe({
                // A missing versionCode counts as 0 and so never triggers the update view.
                // Example: version 2.5.13 gives 20513, so a server code of 20600 shows the update
                // view and 20513 goes straight to login.
                if ((it.versionCode ?: 0) > currentVersionCode) {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showUpdateView()
                } else {
                    login(username, password)
                }
            }, {
                // A failed update check does not block login; its error is dropped.
                login(username, password)
            })
            .let { addDisposable(it) }
    }

    /**
     * Reached when the user declines the update. The check is skipped and login runs directly. The
     * progress dialog is shown again because onLoginClicked hid it before offering the update.
     */
    fun onUpdateCancelationClicked(email: String, phone: String, password: String, loginType: LoginType) {
        val username = usernameFor(email, phone, loginType) ?: return
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        login(username, password)
    }

    /**
     * Null when the field for the chosen login type is blank; the error is shown then.
     */
    private fun usernameFor(email: String, phone: String, loginType: LoginType): String? {
        val username = when (loginType) {
            LoginType.Email -> email.trim()
            LoginType.Phone -> phone.trim()
        }
        if (username.isBlank()) {
            viewState.showErrorToast(
                if (loginType == LoginType.Email) R.string.provide_email else R.string.provide_phone_number
            )
            return null
        }
        return username
    }

    /**
     * Both callers show the progress dialog before calling this; on success loadMerchants
     * continues, and on error onLoginFailed hides the dialog.
     */
    private fun login(username: String, password: String) {
        loginInteractor.login(username, password)
            .subscribe({ loadMerchants() }, { onLoginFailed(it) })
            .let { addDisposable(it) }
    }

    fun onGAuthClicked() {
        viewState.showGoogleAuthView()
    }

    fun onGoogleLoggedIn(googleToken: String) {
        // An empty token is treated as a failed login with the wrong-password message, and no
        // request is made.
        if (googleToken.isBlank()) {
            onLoginFailed(Throwable(loginInteractor.getWrongPasswordError()))
            return
        }
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        loginInteractor.loginViaGoogle(googleToken)
            .subscribe({ loadMerchants() }, { onLoginFailed(it) })
            .let { addDisposable(it) }
    }

    /**
     * One merchant is taken at once; several are offered in the picker with the first one checked.
     */
    private fun loadMerchants() {
        // Runs after either password or Google login succeeds. With no merchant left after
        // filtering, no merchant is set and the dictionaries download directly.
        userInteractor.getAvailableMerchants()
            .subscribe({ permissions ->
                val merchants = permissions.filter { it.merchantId != null }
                when {
                    // Entries without a merchantId are filtered out first, so permissions with ids
                    // [5, null] count as one merchant and go straight to setCurrentMerchant(5).
                    merchants.size > 1 -> {
                        // The dialog is hidden so the picker can be used; the flow resumes in
                        // onMerchantPicked.
                        viewState.setFullscreenBaseProgressDialogVisibility(false)
                        viewState.showMerchantPicker(merchants, merchants.first().merchantId)
                    }
                    // The !! cannot fail because the filter removed null merchant ids.
                    merchants.size == 1 -> setCurrentMerchant(merchants.first().merchantId!!)
                    else -> downloadDictionaries()
                }
            }, { onLoginFailed(it) })
            .let { addDisposable(it) }
    }

    fun onMerchantPicked(merchantId: Long?) {
        // A null id keeps the picker open with a prompt, and the progress dialog stays hidden.
        if (merchantId == null) {
            viewState.showErrorToast(R.string.please_pick)
            return
        }
        viewState.hideMerchantsPicker()
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        setCurrentMerchant(merchantId)
    }

    private fun setCurrentMerchant(merchantId: Long) {
        // The login token and this device's id are sent with the chosen merchant; dictionaries
        // load only after this succeeds.
        userInteractor.setCurrentMerchant(loginInteractor.getToken(), merchantId, resourceManager.deviceId)
            .subscribe({ downloadDictionaries() }, { onLoginFailed(it) })
            .let { addDisposable(it) }
    }

    /**
     * All merged downloads are subscribed together rather than one after another. The session step
     * starts only after every one completes. A user info without an id sets session 0.
     * Completable.defer delays calling sendShiftOpeningEvent until the session has been set, so an
     * earlier failure never builds it. observeOn moves the final callbacks to the main thread,
     * where the view is updated.
     */
    private fun downloadDictionaries() {
        // Every dictionary must load: the first failure ends the merge and the user stays here.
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
            paymentInteractor.downloadPaymentMethods(),
            userInteractor.downloadInventoryAccessLevel()
        )
            // The signed-in user becomes the session's current user, and their shift opens.
            .andThen(userInteractor.getUserInfo().flatMapCompletable { userInteractor.setCurrentSession(it.id ?: 0L) })
            .andThen(Completable.defer { loginInteractor.sendShiftOpeningEvent() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                eventTrackingInteractor.trackEvent(Event.LogInScreen_Success)
                // The session count rises only on full success, after every download and the shift
                // event.
                loginInteractor.increaseSessionCount()
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.openMainView()
            }, { onLoginFailed(it) })
            .let { addDisposable(it) }
    }

    /**
     * Every failure in the flow ends here, leaving the login form usable for another try.
     * error.message may be null and is passed to the String? toast as is.
     */
    private fun onLoginFailed(error: Throwable) {
        eventTrackingInteractor.trackEvent(Event.LogInScreen_Fail)
        viewState.setFullscreenBaseProgressDialogVisibility(false)
        viewState.showErrorToast(error.message)
    }

    fun onSwitchLoginTypeClicked(currentLoginType: LoginType) {
        // Flips the type: Email gives Phone, and Phone gives Email.
        viewState.setLoginType(if (currentLoginType == LoginType.Email) LoginType.Phone else LoginType.Email)
    }

    fun onForgotPasswordClicked() {
        eventTrackingInteractor.trackEvent(Event.LogInScreen_Forgot_Button)
        viewState.showResetPasswordView()
    }

    fun onRegisterClicked() {
        eventTrackingInteractor.trackEvent(Event.LogInScreen_SignUp_Button)
        viewState.navigateToRegisterScreen()
    }

    /**
     * Back leads to the start of onboarding, which offers both sign-up and login.
     */
    fun onBackPressed() {
        eventTrackingInteractor.trackEvent(Event.LogInScreen_Back_Button)
        viewState.navigateToBasicFeaturesBeforeRegisterScreen()
    }

    /**
     * Packs the version into one number as major*10000 + minor*100 + build, so 2.5.13 becomes
     * 20513. It is recomputed on every read.
     */
    private val currentVersionCode: Int
        get() = appMajorVersion * 10000 + appMinorVersion * 100 + appBuildVersion
}
