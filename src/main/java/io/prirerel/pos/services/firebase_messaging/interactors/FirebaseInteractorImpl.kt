/*
 * Saves the messaging token locally and, if a session token is present, sends it to the server.
 * Clearing sends a delete request for the stored token in the background.
 * saveFirebaseMessagingToken returns a Completable that the caller must subscribe to.
 * clearFirebaseMessagingToken subscribes by itself and keeps the subscription in disposable, which
 * stopFirebaseMessagingTokenClearing cancels.
 */
package io.prirerel.pos.services.firebase_messaging.interactors

import com.briraren.mpos.dto.push.FCMTokenDto
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.SharedPrefs
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject

class FirebaseInteractorImpl : FirebaseInteractor {

    private val sharedPrefs: SharedPrefs by inject()
    private val apiManager: APIManager by inject()

    /**
     * Holds only the latest delete subscription, and each clear call replaces it after disposing
     * the previous one.
     */
    private var disposable: Disposable? = null

    override fun saveFirebaseMessagingToken(token: String): Completable {
        // The token is saved before the authorization check, so it is kept even when there is no
        // session to send it with.
        sharedPrefs.save(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name, token)
        return if (authorized()) sendNewTokenToServer(token)
        else Completable.complete()
    }

    private fun sendNewTokenToServer(token: String): Completable =
        apiManager.updateFirebaseMessagingToken(FCMTokenDto.builder().fcmToken(token).build())
            .flatMapCompletable {
                if (it.isSuccessful) Completable.complete()
                else {
                    val errors = it.getErrors()
                    // A failed response becomes an error carrying the first reported message, or
                    // the fallback text when the error list is empty.
                    Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else "Oops. Something went wrong"))
            }
        }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * An empty session token counts as signed out.
     */
    private fun authorized(): Boolean =
        sharedPrefs.getString(SharedPrefs.Keys.KEY_TOKEN.name).isNotEmpty()

    override fun stopFirebaseMessagingTokenClearing() {
        dispose()
    }

    private fun dispose() {
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun clearFirebaseMessagingToken() {
        // Cancels an earlier delete that is still running before a new one starts.
        dispose()
        val fcmToken = sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name)
        val token = sharedPrefs.getString(SharedPrefs.Keys.KEY_TOKEN.name)
        if (token.isNotEmpty()) {
            // Both result callbacks are empty, so the outcome of the delete is ignored.
            disposable = apiManager
                .deleteFirebaseMessagingToken(
                    token,
                    FCMTokenDto.builder()
                        .fcmToken(fcmToken)
                        .build()
                )
                .subscribe({}, {})
        }
    }
}
