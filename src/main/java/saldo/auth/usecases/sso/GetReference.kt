/*
 * Forwards to AuthModuleCore.getReference and returns its nullable reference unchanged.
 */
package saldo.auth.usecases.sso

import saldo.auth.AuthModuleCore

object GetReference {

    operator fun invoke(): String? = AuthModuleCore.getReference()
}
