/*
 * Exposes the chat library's operations to the app, forwarding most calls to a ChatService that
 * Koin resolves from the container in KoinContextHolder rather than the global one. A few calls
 * skip the service: push display goes to a Context extension, the push and chats-list checks read
 * static state on ChatFragment and HcChatsListFragment, and two methods start library activities
 * directly. setOptions is the one method that chains steps, saving options before it opens the
 * main screen.
 */
package app.chat

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import chat.ChatFragment
import app.chat3.HcChatsListFragment
import app.synevik.util.showPushNotification
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.R
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleActivity
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import di.KoinContextHolder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SyneVikFacade(private val appContext: Context) : KoinComponent {
    /**
     * Resolved lazily on first use through getKoin below, so KoinContextHolder must already hold a
     * container with a ChatService binding before any service-backed method runs.
     */
    private val service: ChatService by inject()

    fun initialize(
        organisation: String,
        organizationAppId: Int,
        secret: String,
        user: HCUser?,
        callback: Callback<Any>?,
        options: HCOptions?
    ) = service.initialize(organisation, organizationAppId, secret, user, callback, options)

    fun closeChat() = service.sendCloseBroadcast()

    fun getChatUrl(): String? = service.buildChatUrl()

    fun getTheme(): HCTheme = service.getTheme()

    fun getState(): SyneVik.State = service.getState()

    fun isReady(): Boolean = service.getState() == SyneVik.State.READY

    fun getUser(): HCUser? {
        return service.getCurrentUser()
    }

    override fun getKoin(): Koin = KoinContextHolder.koin()

    fun isPushEnabled(): Boolean {
        return ChatFragment.isCustomerOffline()
    }

    fun isChatsListVisible(): Boolean {
        return HcChatsListFragment.isVisible()
    }

    fun restoreSession() = service.restoreSession()

    fun logout(callback: Callback<Any>?) {
        service.logout(callback)
    }

    fun updateUser(user: HCUser?, callback: Callback<HCUser>?) {
        // The service gets a wrapper instead of the caller's callback, so a null callback becomes
        // a non-null Callback that silently drops both results and errors.
        service.updateUser(user, UserCallbackDelegate(callback))
    }

    fun fetchUnreadCount(callback: Callback<Int>) {
        service.getUnreadChatsCount(callback)
    }

    fun trackEvent(eventName: String, parameters: Map<String, Any?>?, callback: Callback<Any>?) {
        service.sendCustomerEvent(eventName, parameters, callback)
    }

    fun setOptions(options: HCOptions?, callback: Callback<Any>? = null) {
        service.saveOptions(options)
        openMainScreen(callback)
    }

    fun handlePushMessage(message: RemoteMessage, intents: List<Intent>?) {
        appContext.showPushNotification(message, intents)
    }

    fun sendMessage(text: String?, forceNewChat: Boolean) {
        service.sendMessage(text, forceNewChat)
    }

    private fun openMainScreen(callback: Callback<Any>?) {
        // The caller hears of success before the activity starts, so this callback can never
        // report a failure of startActivity.
        callback?.onSuccess(null)
        val intent = SyneVikMainActivity.createIntent(appContext)
        // NEW_TASK is needed because the activity is started from a Context that need not be an
        // Activity, and EXCLUDE_FROM_RECENTS keeps the screen out of the recent-apps list.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        val animationOptions = ActivityOptions.makeCustomAnimation(appContext, R.anim.anim_hc_slide_in_bottom, R.anim.anim_hc_none)
        appContext.startActivity(intent, animationOptions.toBundle())
    }

    fun openArticle(articleId: Int) {
        val intent = HcKbArticleActivity.ArticleIntentFactory.createIntent(appContext, articleId)
        // Same flags and slide-in-from-bottom animation as openMainScreen, with the article id
        // carried in the intent the factory builds.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        val animationOptions = ActivityOptions.makeCustomAnimation(appContext, R.anim.anim_hc_slide_in_bottom, R.anim.anim_hc_none)
        appContext.startActivity(intent, animationOptions.toBundle())
    }

    private class UserCallbackDelegate(private val callback: Callback<HCUser>?) : Callback<HCUser> {
        override fun onSuccess(result: HCUser?) {
            callback?.onSuccess(result)
        }

        override fun onError(message: String) {
            callback?.onError(message)
        }
    }
}
