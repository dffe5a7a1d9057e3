/*
 * Hosts the support screen: it shows a loading placeholder until the SDK reports ready, then
 * builds a chat-only, knowledge-base-only or two-tab layout from the view model's initial screen
 * mode. Readiness is found either by checking SyneVik.state in onCreate and onResume or through a
 * state broadcast, and openInitialScreen does the setup once. The chat list or knowledge base goes
 * into fragment_container through switchFragment, while a single chat is added above it in
 * chat_fragment_container under the tag "HcChatFragment", which navigate and removeChatFragment
 * look up. Launch and new intents become view-model navigation params that decide whether a chat
 * opens. closeActivity is the one exit path: it reports the top fragment tag, then finishes with a
 * slide-out animation.
 */
package com.synevik.library.ui.screens.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity
import chat.ChatFragment
import app.chat3.HcChatsListFragment
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.ui.screens.main.SyneVikMainViewModel.ScreenMode
import binding.ChatActivityBinding
import kb.callbacks.KnowledgeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import top.defaults.drawabletoolbox.DrawableBuilder
import app.synevik.util.addFragment
import app.synevik.util.contrastColor
import app.synevik.util.dpToPx
import app.synevik.util.findFragment
import app.synevik.util.getTopTag
import app.synevik.util.openPoweredByLink
import app.synevik.util.removeFragment
import app.synevik.util.replaceFragment
import app.synevik.util.resolveColor
import app.synevik.util.setStatusBarColor

class SyneVikMainActivity : BaseActivity(), HcChatsListFragment.Listener,
    ChatFragment.Listener, KnowledgeBaseFragment.Listener {

    private lateinit var binding: ChatActivityBinding
    private val viewModel by viewModel<SyneVikMainViewModel>()

    /**
     * Stays CHAT_ONLY until openInitialScreen reads the real mode, so an onNewIntent arriving
     * before readiness is handled as CHAT_ONLY.
     */
    private var screenMode: ScreenMode = ScreenMode.CHAT_ONLY
    /**
     * Never reset, so the screen is built once per activity instance; a recreated activity starts
     * again at false.
     */
    private var initialScreenOpened = false

    /**
     * Registered in onResume through the global registerReceiver for the "HC_STATE" action and
     * removed in onPause.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or non-State extra gives null. Any state other than READY is ignored, and
            // READY is acted on only when the SDK itself reports ready.
            val state =
                intent.getSerializableExtra("HC_STATE_TYPE") as? SyneVik.State
            if (state == SyneVik.State.READY && SyneVik.state.isReady) {
                openInitialScreen()
            }
        }
    }
    /**
     * Listens on the local broadcast action "HC_BROADCAST"; only the "type" extra "close" finishes
     * the screen, and any other value or a missing extra is ignored.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("type")) {
                "close" -> {
                    closeActivity()
                }
            }
        }
    }

    /**
     * Only TAB_TYPE_CHAT and TAB_TYPE_KB are valid; any other type throws IllegalStateException.
     */
    private fun createTabView(type: Int): View =
        when (type) {
            TAB_TYPE_CHAT -> createAndApplyTabStyle(
                R.drawable.ic_hc_message_circle,
                R.string.hc_type_chat,
                type
            )

            TAB_TYPE_KB -> createAndApplyTabStyle(R.drawable.ic_hc_search_large, R.string.hc_type_kb, type)
            else -> error("Unknown view type")
        }

    /**
     * Does nothing when no child tab carries the given tag; otherwise it shows or hides the view
     * tagged "indicator" that findViewWithTag finds under the whole bar.
     */
    private fun setTabIndicator(parent: LinearLayout, tag: Any, visible: Boolean) {
        for (child in parent.children) {
            if (child.tag == tag) {
                parent.findViewWithTag<AppCompatImageView>("indicator").visibility =
                    if (visible) View.VISIBLE else View.GONE
                break
            }
        }
    }

    /**
     * The badge shows for any positive count, e.g. 3, and hides for 0 or less.
     */
    private fun updateChatBadge(value: Int) {
        setTabIndicator(binding.navigationChatKb, TAB_TYPE_CHAT, value > 0)
    }

    /**
     * Theme from the view model's config; onCreate hands it to the theme manager before any colors
     * are applied.
     */
    private fun chatTheme() = viewModel.config().theme

    override fun observeData() {
        // LiveData tied to this activity's lifecycle, so badge updates stop after the activity is
        // destroyed.
        viewModel.unreadChatsCount().observe(this) { updateChatBadge(it) }
    }

    private fun showLoading() {
        binding.placeholder.setLoading(true)
    }

    private fun openInitialScreen() {
        // Guards against building the screen twice. onCreate, onResume (when already ready) and
        // the READY broadcast call this; a restored activity already has fragments, so its
        // intent is not handled again.
        if (initialScreenOpened) return
        initialScreenOpened = true
        // A restored activity gets its fragments back from the fragment manager, so a non-empty
        // list here means this is a recreation.
        val restored = supportFragmentManager.fragments.isNotEmpty()

        screenMode = viewModel.initialScreenMode()
        binding.placeholder.setLoading(false)
        applyScreenMode(screenMode)
        // The intent is handled only after applyScreenMode, because handleIntent reads the
        // screenMode set just above.
        if (!restored) handleIntent(intent)
    }

    override fun removeChatFragment() {
        // Returns silently when no chat is shown; the chat slides out to the right.
        val fragment = supportFragmentManager.findFragment("HcChatFragment") as ChatFragment? ?: return
        supportFragmentManager.removeFragment(
            fragment,
            R.anim.anim_hc_enter_from_right, R.anim.anim_hc_exit_to_right
        )
    }

    /**
     * Also runs after closeActivity, so every close of this screen slides down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_hc_none, R.anim.anim_hc_slide_out_bottom)
    }

    /**
     * The screen's reaction depends on the most recently added fragment, and any exception thrown
     * during handling is swallowed.
     */
    override fun onBackPressed() {
        try {
            val fragments = supportFragmentManager.fragments
            when (val lastFragment = fragments.lastOrNull()) {
                is ChatFragment -> onBackPressedDispatcher.onBackPressed()
                is KnowledgeBaseFragment -> {
                    // A knowledge base with its own history steps back; at its root the whole
                    // activity closes.
                    if (lastFragment.canGoBack()) {
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        closeActivity()
                    }
                }

                else -> {
                    closeActivity()
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The theme manager is set before loading starts and before any colors are applied.
        themeManager().setTheme(chatTheme())
        showLoading()
        applyTheme(viewModel.config().theme)

        // If the SDK is not ready yet, the loading placeholder stays up until stateReceiver gets
        // State.READY or onResume finds the SDK ready.
        if (SyneVik.state.isReady) {
            openInitialScreen()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike openInitialScreen, this runs for every new intent, even before the screen is
        // built.
        handleIntent(intent)
    }

    /**
     * Receivers live only between onResume and onPause, so a close broadcast sent while paused is
     * missed; readiness is re-checked in onResume. The unregister calls rely on onResume having
     * registered them first.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(stateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onResume() {
        super.onResume()

        // refresh and the receivers run on every resume, so state is reloaded each time the screen
        // returns to the front.
        viewModel.onResume()
        viewModel.refresh()
        registerReceiver(stateReceiver, IntentFilter("HC_STATE"))

        val filter = IntentFilter("HC_BROADCAST")
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter)

        // Covers readiness reached while paused, since stateReceiver was unregistered then and
        // missed the broadcast.
        if (SyneVik.state.isReady) {
            openInitialScreen()
        }
    }

    /**
     * Any type other than TAB_TYPE_CHAT loads the knowledge base. replaceFragment swaps out the
     * container's current content, so switching tabs leaves one root fragment.
     */
    private fun switchFragment(type: Int) {
        if (type == TAB_TYPE_CHAT) {
            supportFragmentManager.replaceFragment(
                R.id.fragment_container,
                HcChatsListFragment.createFragment(),
                "HcBaseChatsFragment",
                R.anim.anim_hc_none, R.anim.anim_hc_none
            )
        } else {
            supportFragmentManager.replaceFragment(
                R.id.fragment_container,
                KnowledgeBaseFragment.create(),
                "HcKbBaseArticleFragment",
                R.anim.anim_hc_none, R.anim.anim_hc_none
            )
        }
    }

    override fun openChat(
        chatId: Int?,
        message: Set<Int>?,
        openLastScreen: Boolean,
        showRecommendations: Boolean,
        showBack: Boolean,
        fromPush: Boolean,
        uri: Uri?,
        proactiveMessage: String?,
        replacing: Boolean,
        broadcastId: Int,
    ) {
        // A null chatId becomes -1; fromPush is passed on as lazy loading.
        val fragment = ChatFragment.newInstance(
            chatId ?: -1,
            message,
            openLastScreen,
            showBack = showBack,
            lazyLoading = fromPush,
            broadcastId = broadcastId,
        )
        // The enter animation depends on replacing: slide in from the right when an earlier chat
        // was just popped, fade in otherwise; exit is always to the right.
        supportFragmentManager.addFragment(
            R.id.chat_fragment_container,
            fragment,
            "HcChatFragment",
            if (replacing) {
                R.anim.anim_hc_enter_from_right
            } else {
                R.anim.anim_hc_fade_in
            },
            R.anim.anim_hc_exit_to_right,
        )
    }

    override fun perform() = closeActivity()

    override fun closeActivity() {
        // When the fragment manager reports no top tag, the chats list tag is reported instead.
        val fragmentTag = supportFragmentManager.getTopTag() ?: "HCChatsListFragment"
        viewModel.onChatClosed(fragmentTag)
        finish()
    }

    /**
     * The colors are read from the view model's config theme at call time.
     */
    fun applyTheme(theme: HCTheme) {
        val currentTheme = viewModel.config().theme
        window.decorView.setBackgroundColor(resolveColor(currentTheme.chatArea.backgroundColor))
        // When the theme gives no status bar color, the current one is left as it is.
        currentTheme.toolbarArea.statusBarColor?.let {
            val statusBarColor = resolveColor(it)
            setStatusBarColor(statusBarColor)
        }
        // navigationBarColor exists only from Lollipop on; older devices keep the system color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor =
                resolveColor(currentTheme.messageArea.backgroundColor)
        }

        with(binding.placeholder) {
            setProgressColor(this@SyneVikMainActivity.resolveColor(currentTheme.chatArea.progressViewsColor))
            // Placeholder content contrasts with the message area background so it stays readable.
            setPlaceholderColor(
                this@SyneVikMainActivity.resolveColor(currentTheme.messageArea.backgroundColor)
                    .contrastColor()
            )
        }

        with(binding.brandingView) {
            setTheme(viewModel.config().theme)
            visibility = if (viewModel.isBrandingVisible()) View.VISIBLE else View.GONE
            // Taps count only when the view is fully opaque, so a faded branding view doesn't open
            // the link.
            setOnClickListener { view ->
                if (view.alpha == 1f) this@SyneVikMainActivity.openPoweredByLink()
            }
        }

        binding.bottomOutline.setBackgroundColor(resolveColor(currentTheme.messageArea.outlineColor))
    }

    private fun applyScreenMode(mode: ScreenMode) {
        when (mode) {
            // Single-section modes hide the tab bar and its outline and load that section
            // directly.
            ScreenMode.CHAT_ONLY, ScreenMode.KB_ONLY -> {
                binding.bottomOutline.visibility = View.GONE
                binding.navigationChatKb.visibility = View.GONE
                switchFragment(if (mode == ScreenMode.CHAT_ONLY) TAB_TYPE_CHAT else TAB_TYPE_KB)
            }

            ScreenMode.CHAT_FIRST, ScreenMode.KB_FIRST -> {
                binding.bottomOutline.visibility = View.VISIBLE
                binding.navigationChatKb.visibility = View.VISIBLE
                with(binding.navigationChatKb) {
                    // Clearing first keeps repeated calls from stacking duplicate tabs.
                    removeAllViews()
                    addView(createTabView(TAB_TYPE_CHAT))
                    addView(createTabView(TAB_TYPE_KB))

                    for (child in children) {
                        child.setOnClickListener { item ->
                            selectTab(binding.navigationChatKb, item.tag)
                            // Each tab's tag is its Int type, set in createAndApplyTabStyle, so
                            // the cast holds for tabs built here.
                            switchFragment(item.tag as Int)
                        }
                    }

                    val type = if (mode == ScreenMode.CHAT_FIRST) TAB_TYPE_CHAT else TAB_TYPE_KB
                    switchFragment(type)
                    selectTab(binding.navigationChatKb, type)
                }
            }

            else -> Unit
        }
    }

    /**
     * Marks exactly the tab whose tag equals the given one as selected and styles every other tab
     * as unselected.
     */
    private fun selectTab(parent: LinearLayout, tag: Any) {
        for (child in parent.children) {
            updateTabStyle(child, child.tag == tag)
        }
    }

    // Tab tagged with its type; children are tagged "icon", "indicator" and "text"
    private fun createAndApplyTabStyle(icon: Int, title: Int, type: Int): View {
        return LinearLayout(this).apply {
            this.tag = type
            this@SyneVikMainActivity.dpToPx(6).let { setPadding(it, it, it, it) }
            layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(
                FrameLayout(context).apply {
                    val iconSize = this@SyneVikMainActivity.dpToPx(32)
                    layoutParams = LinearLayout.LayoutParams(iconSize, iconSize, 1f)
                    addView(
                        AppCompatImageView(context).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                            setImageResource(icon)
                            tag = "icon"
                        }
                    )
                    addView(
                        AppCompatImageView(context).apply {
                            val size = this@SyneVikMainActivity.dpToPx(12)
                            val padding = this@SyneVikMainActivity.dpToPx(1)
                            // A 12dp badge pinned to the top end of the 32dp icon frame, 1dp in
                            // from its edges.
                            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                                gravity = Gravity.END
                                setMargins(
                                    padding, padding, padding, padding
                                )
                            }
                            tag = "indicator"
                            visibility = View.GONE
                            // The red dot gets a ring in the chat background color, which sets it
                            // apart from the icon under it.
                            setImageDrawable(
                                createIndicatorDrawable(
                                    Color.parseColor("#ff6464"),
                                    this@SyneVikMainActivity.resolveColor(
                                        viewModel.config().theme.chatArea.backgroundColor
                                    )
                                )
                            )
                        }
                    )
                }
            )
            addView(
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        setMargins(0, context.dpToPx(2), 0, 0)
                    }
                    tag = "text"
                    gravity = Gravity.CENTER
                    textSize = 10f
                    typeface = ResourcesCompat.getFont(context, R.font.open_sans_medium)
                    isAllCaps = false
                    setText(title)
                }
            )
        }
    }

    private fun updateTabStyle(parent: View, selected: Boolean) {
        val theme = viewModel.config().theme
        val rawBackgroundColor = theme.chatArea.backgroundColor
        val backgroundColor = resolveColor(rawBackgroundColor)
        // Selected tabs use the theme's main color, e.g. resolveColor(mainColor).
        val mainColor = theme.mainColor

        val colorTab = if (selected) {
            resolveColor(mainColor)
        } else {
            // Unselected tabs use the background's contrast color at alpha 100 of 255, about 39%
            // opacity.
            ColorUtils
                .setAlphaComponent(backgroundColor.contrastColor(), 100)
        }

        val icon = parent.findViewWithTag<AppCompatImageView>("icon")
        val text = parent.findViewWithTag<TextView>("text")
        // SRC_IN keeps the icon's shape and replaces all its pixels with the tab color.
        icon.colorFilter = PorterDuffColorFilter(colorTab, PorterDuff.Mode.SRC_IN)
        text.setTextColor(colorTab)
    }

    /**
     * Oval fill with a 2dp ring in strokeColor.
     */
    private fun createIndicatorDrawable(backgroundColor: Int, strokeColor: Int): Drawable {
        return DrawableBuilder()
            .oval()
            .strokeWidth(dpToPx(2))
            .strokeColor(strokeColor)
            .solidColor(backgroundColor)
            .build()
    }

    private fun handleIntent(newIntent: Intent?) {
        // Bundle.getInt returns 0 for a missing key, so idExtra is null only when the intent or
        // its extras are null.
        val idExtra = newIntent?.extras?.getInt("id")
        val isBroadcastExtra = newIntent?.extras?.getBoolean("isBroadcast")
        // A knowledge-base-only screen never opens a chat from an intent.
        if (screenMode == ScreenMode.KB_ONLY) return

        navigate(
            viewModel.navigationParams(
                idExtra.takeIf { it == null || it > 0 },
                isBroadcast = isBroadcastExtra,
            )
        )
    }

    // Replaces an already shown chat; the new one slides in from the right in that case
    private fun navigate(params: SyneVikMainViewModel.NavigationParams) {
        // A restoring navigation sets openLastScreen and never shows recommendations.
        val openLastScreen = params.isRestoring()
        val showRecommendations = !openLastScreen && screenMode == ScreenMode.CHAT_ONLY
        // A chat opens either in CHAT_ONLY mode when not restoring or when the params force it,
        // e.g. CHAT_FIRST with forceOpen false opens nothing.
        val shouldOpenChat = showRecommendations || params.forceOpen
        val fragment = supportFragmentManager.findFragment("HcChatFragment") as ChatFragment?
        if (fragment != null) {
            // The back stack is popped even when no new chat opens, so an intent can close the
            // shown chat.
            supportFragmentManager.popBackStack()
        }
        if (shouldOpenChat) {
            openChat(
                chatId = params.chatId,
                showBack = params.showBack,
                fromPush = openLastScreen,
                replacing = fragment != null,
            )
        }
    }

    companion object {

        /**
         * Tab types double as the tab views' tags and as switchFragment's argument.
         */
        private const val TAB_TYPE_CHAT = 0
        private const val TAB_TYPE_KB = 1

        /**
         * Builds an explicit intent for this screen with no extras, so handleIntent gets no id and
         * no broadcast flag from it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SyneVikMainActivity::class.java)
        }
    }
}
