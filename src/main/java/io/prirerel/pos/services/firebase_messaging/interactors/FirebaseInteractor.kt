/*
 * Declares the operations for storing, sending, clearing and cancelling the clearing of the
 * messaging token.
 */
package io.prirerel.pos.services.firebase_messaging.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable

interface FirebaseInteractor: BaseInteractor {

    fun saveFirebaseMessagingToken(token: String): Completable
    fun stopFirebaseMessagingTokenClearing()
    fun clearFirebaseMessagingToken()
}
