package com.synevik.library.core

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log

import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig

import app.chat.SyneVikFacade

import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.R
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme

import emoji.EmojiUtils
import filepicker.FileSelectionManager
import app.synevik.util.createNotificationChannel
import app.synevik.util.initImageLoader
import app.synevik.util.setIs24HourFormat
import app.settings.ConfigLoader
import app.di.AppModules

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

/**
 * Process-wide entry point. Calls forward to sdk, which stays null until initService has run.
 * Until then, calls do nothing and getters return defaults.
 */
object SyneVik {
    const val TAG = "SyneVik"
    const val EVENTS = "HC_EVENTS"

    const val EVENT_DATA = "HC_EVENT_DATA"
    const val EVENT_TYPE = "HC_EVENT_TYPE"
    const val SCREEN_TYPE = "HC_SCREEN_TYPE"
    const val STATE = "HC_STATE"
    const val STATE_TYPE = "HC_STATE_TYPE"
    const val URL = "HC_URL"

    const val REMOTE_MESSAGE = "REMOTE_MESSAGE"
    const val UNREAD_CHATS = "UNREAD_CHATS"

    /**
     * Assigned once in initService and never cleared here. Null means initService has not run yet.
     */
    private var sdk: SyneVikFacade? = null
    /**
     * Assigned in initService. Check ::koinApp.isInitialized before reading it, because reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var koinApp: KoinApplication

    enum class Event {
        FIRST_MESSAGE,
        SCREEN_CLOSED,
        SCREEN_OPENED,
        CHAT_CREATED,
        MESSAGE_SENDING,
        ON_IMAGE_URL,
        ON_FILE_URL,
        ON_ANY_OTHER_URL,
        ON_UNREAD_COUNT_CHANGED,
        ON_FIREBASE_NOTIFICATION
    }

    enum class Screen {
        PRE_CHAT_FORM,
        CHAT,
        CHATS_LIST,
        IMAGE_PREVIEW,
        FILE_PICKER
    }

    enum class State {
        IDLE,
        READY,
        LOADING,
        HIDDEN,

        ERROR_BLOCKED_USER,
        ERROR_INITIALIZATION,
        ERROR_UNKNOWN;

        /**
         * Only the three ERROR_ values count as errors. IDLE, LOADING and HIDDEN are neither
         * errors nor ready.
         */
        val isError: Boolean
            get() = this == ERROR_BLOCKED_USER
                    || this == ERROR_INITIALIZATION
                    || this == ERROR_UNKNOWN

        val isReady: Boolean
            get() = this == READY

        /**
         * String concatenation and logs show these labels, not the constant names. Use name, not
         * toString, when passing a value to valueOf.
         */
        override fun toString(): String {
            return when (this) {
                IDLE                    -> "Idle"
                READY                   -> "Ready"
                LOADING                 -> "Loading"
                HIDDEN                  -> "Hidden"
                ERROR_BLOCKED_USER      -> "User is blocked"
                ERROR_INITIALIZATION    -> "Initialization error"
                ERROR_UNKNOWN           -> "Error unknown"
            }
        }
    }

    @JvmStatic
    val chatUrl: String? get() = sdk?.getChatUrl()

    /**
     * IDLE until the sdk is created.
     */
    @JvmStatic
    val state: State get() = sdk?.getState() ?: State.IDLE

    /**
     * Without an sdk, a new default theme is built on every read.
     */
    @JvmStatic
    val theme: HCTheme get() = sdk?.getTheme() ?: HCTheme.Builder().build()

    @JvmStatic
    val user: HCUser? get() = sdk?.getUser()

    @JvmStatic
    val version: String get() = "3.2.2"

    @JvmStatic
    fun getUnreadChatsCount(callback: Callback<Int>) {
        // Without an sdk, the callback is never invoked, neither for success nor for error.
        sdk?.fetchUnreadCount(callback)
    }

    /**
     * Initialize the SDK
     * @param organization  organization alias
     * @param appId         mobile chat ID
     * @param secret        A secret key for authentication
     */
    @JvmStatic
    fun initialize(organization: String, appId: Int, secret: String) {
        // Java-friendly overloads fill the remaining arguments with null. They all end in the
        // six-argument version.
        initialize(organization, appId, secret, null, null, null)
    }

    /**
     * Initialize the SDK
     * @param organization  organization alias
     * @param appId         mobile chat ID
     * @param secret        A secret key for authentication
     * @param user          necessary data to be able to track a user's behavior
     */
    @JvmStatic
    fun initialize(organization: String, appId: Int, secret: String, user: HCUser?) {
        initialize(organization, appId, secret, user, null, null)
    }

    /**
     * Initialize the SDK
     * @param organization  organization alias
     * @param appId         mobile chat ID
     * @param secret        A secret key for authentication
     * @param user          necessary data to be able to track a user's behavior
     * @param options       chat options
     */
    @JvmStatic
    fun initialize(organization: String, appId: Int, secret: String, user: HCUser?, options: HCOptions?) {
        initialize(organization, appId, secret, user, options, null)
    }


    /**
     * Initialize the SDK
     * @param organization  organization alias
     * @param appId         mobile chat ID
     * @param secret        A secret key for authentication
     * @param user          necessary data to be able to track a user's behavior
     * @param callback      object that will be notified about initialization process
     */
    @JvmStatic
    fun initialize(
        organization: String,
        appId: Int,
        secret: String,
        user: HCUser? = null,
        options: HCOptions? = null,
        callback: Callback<Any>? = null
    ) {
        // Does nothing and never calls the callback if initService has not run.
        sdk?.initialize(organization, appId, secret, user, callback, options)
    }

    @JvmStatic
    fun isChatVisible(): Boolean {
        return sdk?.isPushEnabled() ?: false
    }

    @JvmStatic
    fun isChatsListVisible(): Boolean {
        return sdk?.isChatsListVisible() ?: false
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // All three are required: the facade exists, the Koin graph is built, and the facade
        // reports ready. A facade that is still loading counts as not initialized.
        return sdk != null && ::koinApp.isInitialized && (sdk?.isReady() == true)
    }

    /**
     * Logs out the current user
     */
    @JvmStatic
    fun logout(callback: Callback<Any>? = null) {
        sdk?.logout(callback)
    }

    /**
     * Sends a message to support
     * @param text text that will be sent to support
     */
    @JvmStatic
    fun sendMessage(text: String) {
        sendMessage(text, false)
    }

    /**
     * Sends a message to support
     * @param text          text that will be sent to support
     * @param forceNewChat  whether the message should always start a new chat
     */
    @JvmStatic
    fun sendMessage(text: String, forceNewChat: Boolean = false) {
        sdk?.sendMessage(text, forceNewChat)
    }

    /**
     * Show chat screen
     */
    @JvmStatic
    fun showChatScreen(options: HCOptions?) {
        showChatScreen(options, null)
    }

    /**
     * Show chat screen
     */
    @JvmStatic
    fun showChatScreen() {
        showChatScreen(null, null)
    }

    @JvmStatic
    fun showChatScreen(
        options: HCOptions? = null,
        callback: Callback<Any>? = null
    ) {
        sdk?.setOptions(options, callback)
    }

    /**
     * Show chat screen
     * @param context not used
     */
    @Deprecated("Use showChatScreen(HCOptions) instead", ReplaceWith("SyneVik.showChatScreen(options)"))
    @JvmStatic
    fun showChatScreen(context: Context) {
        showChatScreen(context, null)
    }

    /**
     * Show chat screen
     * @param context not used
     *
     * @param options contains chat's screen parameters
     */
    @Deprecated("Use showChatScreen(HCOptions) instead", ReplaceWith("SyneVik.showChatScreen(options)"))
    @JvmStatic
    fun showChatScreen(
        context: Context,
        options: HCOptions? = null
    ) {
        sdk?.setOptions(options)
    }

    /**
     * Shows a push notification that was received from FirebaseMessagingService
     *
     * @param message object that was received from FirebaseMessagingService
     * @param backStackIntentsList intents to put on the back stack, or null
     */
    @JvmStatic
    fun showNotification(message: RemoteMessage, backStackIntentsList: List<Intent>? = null) {
        sdk?.handlePushMessage(message, backStackIntentsList)
    }

    /**
     * Shows a push notification that was received from FirebaseMessagingService
     *
     * @param remoteMessage object that was received from FirebaseMessagingService
     */
    @Deprecated("Will be removed soon", ReplaceWith("showNotification(remoteMessage)"))
    @JvmStatic
    fun addNotification(remoteMessage: RemoteMessage) {
        showNotification(remoteMessage, null)
    }

    /**
     * Closes the chat or the chats list if either is visible
     */
    @JvmStatic
    fun closeChat() {
        // Logs and returns instead of throwing, so calling this before init is harmless.
        if (!isInitialized()) {
            Log.e("HCLog", "Can't close chat. SDK is not initialized")
            return
        }

        val isChatVisible = sdk?.isPushEnabled() ?: false
        val isChatsListVisible = isChatsListVisible()

        // Reset runs only when one of the two screens is reported visible.
        if (isChatVisible || isChatsListVisible) {
            sdk?.closeChat()
        }
    }

    /**
     * Update user
     * @param user user object
     */
    @JvmStatic
    fun updateUser(user: HCUser?) {
        updateUser(user, null)
    }

    /**
     * Update user
     * @param user user object
     * @param callback object that will be notified about update process
     */
    @JvmStatic
    fun updateUser(user: HCUser?, callback: Callback<HCUser>? = null) {
        sdk?.updateUser(user, callback)
    }

    /**
     * Tracking user events
     * @param eventName Name of event which will be logged
     */
    @JvmStatic
    fun trackEvent(eventName: String) {
        trackEvent(eventName, null, null)
    }

    /**
     * Tracking user events
     * @param eventName Name of event which will be logged
     * @param data event data
     */
    @JvmStatic
    fun trackEvent(eventName: String, data: Map<String, Any>) {
        trackEvent(eventName, data, null)
    }

    /**
     * Tracking user events
     * @param eventName Name of event which will be logged
     * @param data event data
     * @param callback object that will be notified about tracking process
     */
    @JvmStatic
    fun trackEvent(eventName: String, data: Map<String, Any>, callback: Callback<Any>? = null) {
        // Unlike the other forwarding calls, this one reports the uninitialized case through
        // onError, so callers are not left waiting.
        if (!isInitialized()) {
            Log.e("HCLog", "Can't track event. SDK is not initialized")
            callback?.onError("SDK is not initialized")
            return
        }

        sdk?.trackEvent(eventName, data, callback)
    }

    /**
     * Tracking user events
     * @param eventName Name of event which will be logged
     * @param url Screen url where it happened
     */
    @JvmStatic
    fun trackEvent(eventName: String, url: String?) {
        trackEvent(eventName, url, null, null)
    }

    /**
     * Tracking user events
     * @param eventName Name of event which will be logged
     * @param url Screen url where it happened
     * @param urlTitle Title of that screen
     */
    @JvmStatic
    fun trackEvent(eventName: String, url: String?, urlTitle: String?) {
        trackEvent(eventName, url, urlTitle, null)
    }

    /**
     * Tracking user events
     * @param eventName Name of event which will be logged
     * @param url Screen url where it happened
     * @param urlTitle Title of that screen
     * @param callback object that will be notified about tracking process
     */
    @JvmStatic
    fun trackEvent(eventName: String, url: String?, urlTitle: String?, callback: Callback<Any>? = null) {
        if (!isInitialized()) {
            Log.e("HCLog", "Can't track event. SDK is not initialized")
            callback?.onError("SDK is not initialized")
            return
        }

        // A key is added only for a non-null argument. For example, url="/home" and urlTitle=null
        // send {"url": "/home"}. If both are null, an empty map is sent.
        val data = HashMap<String, Any>()

        if (url != null) {
            data["url"] = url
        }

        if (urlTitle != null) {
            data["title"] = urlTitle
        }

        sdk?.trackEvent(eventName, data, callback)
    }

    /**
     * Repeated calls return early once both the facade and the Koin graph exist, so nothing is
     * rebuilt.
     */
    internal fun initService(context: Context) {
        if (sdk != null && ::koinApp.isInitialized) {
            return
        }
        val packageName = context.applicationContext.packageName

        // The authority comes from the host package, e.g. "com.example.app" becomes
        // "com.example.app.filepicker.provider". This keeps authorities unique when several
        // installed apps embed the library.
        FileSelectionManager.init("$packageName.filepicker.provider")
        // Read once at startup. A later change to the system 12/24-hour setting is not picked up
        // here.
        setIs24HourFormat(DateFormat.is24HourFormat(context))

        ConfigLoader.load(context)

        // sdk is assigned before koinApp. If building the Koin graph throws, the guard above lets
        // the next call rebuild both.
        sdk = SyneVikFacade(context)

        // Builds a separate KoinApplication instead of calling startKoin, so this graph stays
        // apart from any global Koin the host app starts.
        koinApp = koinApplication {
            androidContext(context)
            // Koin logs errors only.
            androidLogger(Level.ERROR)
            modules(
                AppModules.getDatabaseModule(),
                AppModules.getAuthModule(),
                AppModules.getNetworkModule(),
                AppModules.getCustomerModule(),
                AppModules.getKbModule(),
                AppModules.getSdkModule(),
                AppModules.getCacheModule(),
                AppModules.getOrganizationModule(),
                AppModules.getHttpModule()
            )
        }

        initImageLoader(context)

        createNotificationChannel(context)
        initEmojiCompat(context)

        sdk?.restoreSession()
    }

    /**
     * The channel ID must stay fixed. Changing it creates a new channel, and user settings made on
     * the old one do not carry over.
     */
    private fun createNotificationChannel(context: Context) {
        context.createNotificationChannel(
            "com.synevik.sdk.ANDROID.customer",
            R.string.hc_notification_channel_text
        )
    }

    /**
     * Emoji fonts come from the Google Play services downloadable-font provider. The certificate
     * array verifies that provider. If loading fails, only log output results.
     */
    private fun initEmojiCompat(context: Context) {
        val config = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        ).let {
            FontRequestEmojiCompatConfig(context, it)
        }

        // Renders every emoji with the downloaded font, not only those the system font lacks.
        config.setReplaceAll(true)
        config.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() {
                Log.d("initEmojiCompat", "done")
            }

            override fun onFailed(throwable: Throwable?) {
                Log.d("initEmojiCompat", "error")
                throwable?.printStackTrace()
            }
        })

        // Font loading continues after initService returns. The outcome arrives later in the
        // callback registered above.
        EmojiCompat.init(config)

        EmojiUtils.init(context)
    }

    object KB {
        @JvmStatic
        fun openArticle(articleId: Int) {
            sdk?.openArticle(articleId)
        }
    }
}
