/*
 * Firebase messaging service acting as an MVP view so Moxy injects its presenter, which receives
 * token refreshes and incoming messages. The delegate is created and attached in onCreate and torn
 * down in onDestroy.
 */
package io.prirerel.pos.services.firebase_messaging

import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class OrtyFirebaseMessagingService : FirebaseMessagingService(), OrtyFirebaseMessagingView {

    protected lateinit var mvpDelegate: MvpDelegate<OrtyFirebaseMessagingService>

    @InjectPresenter
    lateinit var presenter: OrtyFirebaseMessagingPresenter

    override fun onCreate() {
        super.onCreate()
        mvpDelegate = MvpDelegate(this)
        mvpDelegate.onCreate()
        mvpDelegate.onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        mvpDelegate.onDestroy()
    }

    override fun onNewToken(newToken: String) {
        presenter.onNewTokenGenerated(newToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a notification part yield an empty title and body, yet still produce a
        // notification.
        val title = message.notification?.title ?: ""
        val body = message.notification?.body ?: ""
        presenter.onMessageReceived(title, body)
    }

}
