/*
 * Records each call made on the login screen's view interface as a command object and forwards it
 * to whichever views are attached. Each override builds a command and hands it to
 * mViewCommands.beforeApply, so the command's strategy can decide whether to keep it for later. It
 * then stops if no view is attached, and otherwise calls the same method on every view before
 * afterApply. Commands tied to AddToEndStrategy stay in the queue and are replayed when a view
 * attaches later. SkipStrategy commands are not kept and reach only the views present at call
 * time. The inner command classes hold the call's arguments and replay them through apply.
 */
package io.prirerel.pos.ui.presentation.login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.user.UserPermissionResponse
import io.prirerel.pos.ui.presentation.login.entities.LoginType

/**
 * Implements LoginView itself so callers can use it as the view; overrides not declared in
 * LoginView, such as the toasts, progress dialog, support page, closeView and openWebBrowser, come
 * in through BaseMvpView.
 */
class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {

    /**
     * Every override below uses the same order: beforeApply must run before the hasNotView check,
     * otherwise an AddToEnd command issued while no view is attached would be lost instead of
     * queued for replay.
     */
    override fun setMobileCountryCode(isoCode: String) {
        val command = SetMobileCountryCodeCommand(isoCode)
        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply, so the command survives only
        // if its strategy kept it in beforeApply.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call, so with two views bound the screen method runs
        // twice, once on each.
        for (view in mViews) {
            view.setMobileCountryCode(isoCode)
        }

        // afterApply gives the command's strategy a second hook after the views have run the call.
        mViewCommands.afterApply(command)
    }

    /**
     * Username and default country code travel together in one command, so a replay restores both
     * values in the order they were set.
     */
    override fun setUsername(username: String, defaultCountryCode: String) {
        val command = SetUsernameCommand(username, defaultCountryCode)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setUsername(username, defaultCountryCode)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Because OpenMainViewCommand uses AddToEndStrategy, a view that attaches after this call,
     * including one recreated later, receives openMainView again from the queue.
     */
    override fun openMainView() {
        val command = OpenMainViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openMainView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The navigation and screen-switching calls from here through showUpdateView use
     * AddToEndStrategy as well.
     */
    override fun navigateToRegisterScreen() {
        val command = NavigateToRegisterScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.navigateToRegisterScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun navigateToBasicFeaturesBeforeRegisterScreen() {
        val command = NavigateToBasicFeaturesBeforeRegisterScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.navigateToBasicFeaturesBeforeRegisterScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUpdateView() {
        val command = ShowUpdateViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showUpdateView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each repeated call appends its own command: calling with types A, then B, then A while
     * detached replays A, B, A to the next attached view, leaving A as the last one applied.
     */
    override fun setLoginType(loginType: LoginType) {
        val command = SetLoginTypeCommand(loginType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setLoginType(loginType)
        }

        mViewCommands.afterApply(command)
    }

    override fun showGoogleAuthView() {
        val command = ShowGoogleAuthViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showGoogleAuthView()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideContent()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command stores the list reference and the nullable picked id as passed; a null
     * pickedItemId is forwarded unchanged to each view and on replay.
     */
    override fun showMerchantPicker(
        userPermissions: List<UserPermissionResponse>,
        pickedItemId: Long?
    ) {
        val command = ShowMerchantPickerCommand(
            userPermissions,
            pickedItemId
        )
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showMerchantPicker(
                userPermissions,
                pickedItemId
            )
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Showing and hiding the picker are separate AddToEnd commands, so a replay runs show and then
     * hide in call order rather than dropping the pair.
     */
    override fun hideMerchantsPicker() {
        val command = HideMerchantsPickerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideMerchantsPicker()
        }

        mViewCommands.afterApply(command)
    }

    override fun showResetPasswordView() {
        val command = ShowResetPasswordViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showResetPasswordView()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The nullable error text is passed on as is; because ShowErrorToastCommand uses SkipStrategy,
     * a toast requested while no view is attached is not shown later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload gets its own command class, ShowErrorToast1Command, because the String? and
     * Int forms need different stored fields; both share the tag showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same pattern as the error toasts: String? and Int overloads, SkipStrategy, shown only to
     * views attached at call time.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The progress dialog state uses SkipStrategy, so a view attaching after
     * setFullscreenBaseProgressDialogVisibility(true) does not receive that visibility from this
     * state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also SkipStrategy, so opening the support page is not replayed to a later view.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView and openWebBrowser go back to AddToEndStrategy and are queued for views that
     * attach later.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command class stores the call's arguments in vals and, in apply, invokes the matching
     * LoginView method on the view it is given; the string passed to ViewCommand is the command's
     * tag and the class is its strategy.
     */
    inner class SetMobileCountryCodeCommand(val isoCode: String) :
        ViewCommand<LoginView>("setMobileCountryCode", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.setMobileCountryCode(isoCode)
        }
    }

    inner class SetUsernameCommand(val username: String, val defaultCountryCode: String) :
        ViewCommand<LoginView>("setUsername", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.setUsername(username, defaultCountryCode)
        }
    }

    /**
     * Commands without arguments, like this one, only choose which method to call on replay.
     */
    inner class OpenMainViewCommand :
        ViewCommand<LoginView>("openMainView", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.openMainView()
        }
    }

    inner class NavigateToRegisterScreenCommand :
        ViewCommand<LoginView>("navigateToRegisterScreen", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.navigateToRegisterScreen()
        }
    }

    inner class NavigateToBasicFeaturesBeforeRegisterScreenCommand :
        ViewCommand<LoginView>("navigateToBasicFeaturesBeforeRegisterScreen", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.navigateToBasicFeaturesBeforeRegisterScreen()
        }
    }

    inner class ShowUpdateViewCommand :
        ViewCommand<LoginView>("showUpdateView", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showUpdateView()
        }
    }

    inner class SetLoginTypeCommand(val loginType: LoginType) :
        ViewCommand<LoginView>("setLoginType", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.setLoginType(loginType)
        }
    }

    inner class ShowGoogleAuthViewCommand :
        ViewCommand<LoginView>("showGoogleAuthView", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showGoogleAuthView()
        }
    }

    inner class HideContentCommand :
        ViewCommand<LoginView>("hideContent", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.hideContent()
        }
    }

    /**
     * apply reuses the list and id captured at call time.
     */
    inner class ShowMerchantPickerCommand(
        val userPermissions: List<UserPermissionResponse>,
        val pickedItemId: Long?
    ) : ViewCommand<LoginView>("showMerchantPicker", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showMerchantPicker(userPermissions, pickedItemId)
        }
    }

    inner class HideMerchantsPickerCommand :
        ViewCommand<LoginView>("hideMerchantsPicker", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.hideMerchantsPicker()
        }
    }

    inner class ShowResetPasswordViewCommand :
        ViewCommand<LoginView>("showResetPasswordView", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showResetPasswordView()
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<LoginView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.closeKeyboard()
        }
    }

    /**
     * These SkipStrategy commands are not retained, so within this class the overrides above,
     * which call the views directly, are the only way their calls reach a view.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<LoginView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Shares the showErrorToast tag with the String? command; the numeric suffix in the class name
     * only tells the two overloads apart.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<LoginView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<LoginView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<LoginView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<LoginView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<LoginView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * The visibility flag is the only argument; true and false calls are separate commands with
     * the same tag.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<LoginView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand :
        ViewCommand<LoginView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand :
        ViewCommand<LoginView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.closeView()
        }
    }

    /**
     * The url string is stored and opened again on each replay to a newly attached view.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<LoginView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.openWebBrowser(url)
        }
    }
}
