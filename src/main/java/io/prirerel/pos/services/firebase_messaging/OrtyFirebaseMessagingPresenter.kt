/*
 * Presenter for the Firebase messaging service: new tokens go to the interactor to be saved, and
 * incoming messages become local notifications.
 */
package io.prirerel.pos.services.firebase_messaging

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import org.koin.core.component.inject

@InjectViewState
class OrtyFirebaseMessagingPresenter : BasePresenter<OrtyFirebaseMessagingView>() {

    private val firebaseInteractor: FirebaseInteractor by inject()
    private val pushNotificationManager: PushNotificationManager by inject()

    fun onNewTokenGenerated(token: String) {
        // Both result handlers are empty; the disposable is registered with the base presenter so
        // the subscription ends with it.
        val disposable = firebaseInteractor.saveFirebaseMessagingToken(token)
            .subscribe({}, {})

        addDisposable(disposable)
    }

    fun onMessageReceived(title: String, body: String) {
        // Every message, whatever its content, opens in-progress orders on tap.
        pushNotificationManager.showSimpleTextNotification(
            title, body, PushNotificationManager.OnClickAction.OPEN_IN_PROGRESS_ORDERS
        )
    }

}
