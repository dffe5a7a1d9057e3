/*
 * Declares the screen operations a login presenter may drive, on top of BaseMvpView; its calls are
 * routed through LoginView$$State, which queues or skips each one.
 */
package io.prirerel.pos.ui.presentation.login

import com.briraren.mpos.dto.user.UserPermissionResponse
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.login.entities.LoginType

interface LoginView : BaseMvpView {

    fun setMobileCountryCode(isoCode: String)

    fun setUsername(username: String, defaultCountryCode: String)

    fun openMainView()

    fun navigateToRegisterScreen()

    fun navigateToBasicFeaturesBeforeRegisterScreen()

    fun showUpdateView()

    fun setLoginType(loginType: LoginType)

    fun showGoogleAuthView()

    fun hideContent()

    /**
     * pickedItemId is nullable, and each implementation must accept null.
     */
    fun showMerchantPicker(
        userPermissions: List<UserPermissionResponse>,
        pickedItemId: Long?
    )

    fun hideMerchantsPicker()

    fun showResetPasswordView()
}
