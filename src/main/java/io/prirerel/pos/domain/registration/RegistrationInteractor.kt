/*
 * Declares the registration flow: keeping the entered email, password or full registration data,
 * supplying validation error texts and the terms link, and running the registration steps as Rx
 * Completables.
 */
package io.prirerel.pos.domain.registration

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.registration.entities.RegistrationData
import io.reactivex.Completable

interface RegistrationInteractor : BaseInteractor {
    fun saveGAuthRegistrationToken(gauthToken: String)
    fun getTermsOfUsageLink(): String
    fun saveEmailRegistrationData(email: String, password: String)
    fun saveRegistrationData(registrationData: RegistrationData)
    fun getRegistrationData(): RegistrationData?
    fun getMinPasswordLengthError(): String
    fun getEnterEmailError(): String
    fun getPleasePickError(): String
    fun getMaxPasswordLengthError(): String
    /**
     * Each Completable signals only success or an error and carries no value; register takes the
     * confirmation code as its only argument.
     */
    fun sendConfirmationCodeToEmail(email: String): Completable
    fun resendMobileConfirmationCode(mobile: String): Completable
    fun register(confirmationCode: String): Completable
    fun registerViaGoogle(gAuthToken: String, password: String): Completable
}
