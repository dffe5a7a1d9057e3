/*
 * Contract for storing and checking per-username PINs, plus string resource ids for the success
 * and wrong-PIN messages.
 */
package io.prirerel.pos.ui.presentation.lock.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor

interface LockInteractor : BaseInteractor {

    val pinSetupSuccessfully: Int

    fun setUserPin(username: String, pin: String)

    fun userHasPin(username: String): Boolean

    fun checkUserPin(pin: String, username: String): Boolean

    val wrongPinError: Int
}
