/*
 * Shows one article: on view creation it asks the view model to load the id passed through
 * newInstance, then reacts to the Loading, Loaded and Error states it posts on LiveData. A Loaded
 * state fills the header, the author block and the rating, and hands the HTML to the web view. The
 * content becomes visible only when the web view reports it is ready. While resumed, scroll
 * changes drive a horizontal progress bar and a slide offset reported to the host, but only once
 * loading has finished. The host is the parent fragment or the activity, and it also receives the
 * title and the preview link.
 */
package app.article

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.ui.BaseFragment
import app.avatar.AvatarPlaceholder
import app.rating.RatingView
import app.synevik.util.contrastColor
import app.synevik.util.copyToClipboard
import app.synevik.util.HtmlUtils
import app.synevik.util.getColorCompat
import app.synevik.util.sendEvent
import app.synevik.util.setAvatar
import app.synevik.util.share
import app.synevik.util.showToastWithColors
import app.sorting.getShareLinkActions
import attachment.Attachment
import binding.ArticleFragmentBinding
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import app.menu.BottomMenu
import app.menu.MenuItem
import app.menu.dialog.BottomMenuDialog
import kb.callbacks.ToolbarCallbacks
import kb.models.Article
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnScrollChangedListener so that the fragment itself can be registered with and
 * removed from the scroll container's tree observer.
 */
class ArticleSource : BaseFragment(), ViewTreeObserver.OnScrollChangedListener {
    interface ArticleCallbacks : ToolbarCallbacks {
        fun onPreviewLoaded(preview: String?)
    }

    companion object {
        /**
         * Stores the id under "articleId", the key onViewCreated reads back.
         */
        fun newInstance(articleId: Int): ArticleSource {
            return ArticleSource().apply { arguments = bundleOf("articleId" to articleId) }
        }
    }

    private val vm: ChatViewModel by viewModel()
    private var ratingView: RatingView? = null
    private var _binding: ArticleFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var listener: ArticleCallbacks? = null
    /**
     * Starts true so that scroll events arriving before the first Loaded or Error state leave the
     * progress bar and the host untouched.
     */
    private var loading = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((parentFragment ?: context) as? ArticleCallbacks)?.let { listener = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires a non-null container, so the fragment must be added into a parent view.
        _binding = ArticleFragmentBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view listener is cleared and loading stopped before the binding is released,
        // because onContentReady reads the binding.
        binding.webView.setListener(null)
        binding.webView.stopLoading()
        binding.scrollContentContainer.viewTreeObserver.removeOnScrollChangedListener(this)
        _binding = null
        ratingView = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume so the observer holds this listener only while
        // the fragment is resumed.
        binding.scrollContentContainer.viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.scrollContentContainer.viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        val parent = binding.scrollContentContainer.getChildAt(0)
        // Scrollable range is the content bottom minus the viewport height, e.g. 3000 - 1000 =
        // 2000, so scrollY 500 gives a progress of 0.25.
        val scrollDistance = parent.bottom - binding.scrollContentContainer.height.toFloat()
        val scrollProgress = (binding.scrollContentContainer.scrollY / scrollDistance).coerceIn(0f, 1f)
        // Assumes the first child is a ViewGroup; with no grandchildren there is no bottom view
        // and nothing is updated.
        val bottomView = (parent as ViewGroup).children.lastOrNull() ?: return
        val bottomRect = Rect().also(binding.scrollContentContainer::getHitRect)
        // getLocalVisibleRect refills bottomRect with the on-screen part of bottomView in its own
        // coordinates. If the top 50 px of a 200 px view show, this gives 0.25; an off-screen view
        // gives 0.
        val bottomProgress =
            if (bottomView.getLocalVisibleRect(bottomRect)) bottomRect.bottom / bottomView.height.toFloat() else 0f
        updateScrollProgress(scrollProgress, bottomProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.stateLiveData.observe(viewLifecycleOwner) { handleState(it) }
        // Bundle.getInt returns 0 for a missing key, so only a null arguments bundle reaches the
        // error placeholder.
        arguments?.getInt("articleId")?.let(vm::loadArticle) ?: binding.placeholder.showPlaceholderMessage(
            R.string.hckb_error_cant_open_article
        )
    }

    override fun setupViews() {
        binding.webView.setListener(object : ArticleWebView.Listener {
            override fun onLinkClicked(url: String) {
                openExternalUrl(url)
            }

            override fun onImageClicked(url: String) {
                openImagePreview(url)
            }

            // Content hidden during Loading is revealed here, after the HTML has rendered, rather
            // than when the Loaded state arrives.
            override fun onContentReady() {
                binding.scrollContentContainer.visibility = View.VISIBLE
                binding.placeholder.setLoading(false)
            }
        })
        // Selecting a rating sends it straight to the view model.
        ratingView = RatingView(requireContext(), vm.getOptions().theme.chatArea) { vm.rateArticle(it) }
        binding.ratingView.addView(ratingView)
    }

    override fun setupListeners() {
        val context = requireContext()
        val theme = vm.getOptions().theme
        // Text colour is chosen to contrast with the message area background.
        val textColor = context.getColorCompat(theme.messageArea.backgroundColor).contrastColor()
        // Secondary text uses the same colour at alpha 130 of 255, about half opacity.
        val secondaryTextColor = ColorUtils.setAlphaComponent(textColor, 130)

        binding.run {
            articleTitle.setTextColor(textColor)
            writtenBy.setTextColor(secondaryTextColor)
            articleDescription.setTextColor(secondaryTextColor)
            updatedAt.setTextColor(secondaryTextColor)
            placeholder.run {
                setProgressColor(context.getColorCompat(theme.chatArea.progressViewsColor))
                setPlaceholderColor(textColor)
            }
            bottomOutline.setBackgroundColor(context.getColorCompat(theme.messageArea.outlineColor))
            ratingOutline.setBackgroundColor(context.getColorCompat(theme.messageArea.outlineColor))
            webView.setTheme(theme)
            rootFrame.setBackgroundColor(context.getColorCompat(theme.chatArea.backgroundColor))
            progressHorizontal.setBackgroundColor(
                theme.toolbarArea.backgroundColor?.let { context.getColorCompat(it) } ?: Color.WHITE
            )
        }
    }

    fun showShareMenu() {
        BottomMenuDialog.show(
            context,
            BottomMenu.MenuData.MenuDataBuilder()
                .setSummary(context?.getString(R.string.hc_picker_title))
                .setItems(getShareLinkActions())
                .build(),
            vm.getOptions().theme,
            object : BottomMenu.MenuListener() {
                // Every action uses the article's preview as the link; if no article has loaded
                // yet, all of them do nothing.
                override fun onAction(order: Int, action: MenuItem.MenuAction) {
                    val link = vm.article?.preview ?: return
                    when (action) {
                        MenuItem.MenuAction.COPY_LINK ->
                            context?.copyToClipboard(link) {
                                context?.showToastWithColors(textId = R.string.hc_copied)
                            }
                        MenuItem.MenuAction.OPEN_LINK -> openExternalUrl(link)
                        MenuItem.MenuAction.SHARE -> context?.let { it.share(text = link) }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    private fun setProgressWidth(scrollProgress: Float) {
        val progressParams = binding.progressHorizontal.layoutParams as FrameLayout.LayoutParams
        // Width is the parent's width times the progress, e.g. 1080 px × 0.25 = 270 px.
        progressParams.width = ((binding.progressHorizontal.parent as View).width * scrollProgress).toInt()
        binding.progressHorizontal.layoutParams = progressParams
    }

    private fun updateScrollProgress(scrollProgress: Float, bottomProgress: Float) {
        // Scroll updates are dropped while a load is in progress.
        if (!loading) {
            listener?.onSlideOffset(bottomProgress)
            setProgressWidth(scrollProgress)
        }
    }

    private fun handleState(state: ArticleState) {
        when (state) {
            ArticleState.Loading -> {
                loading = true
                binding.run {
                    placeholder.setLoading(true)
                    // INVISIBLE keeps the layout measured while it is hidden; onContentReady makes
                    // it visible again.
                    scrollContentContainer.visibility = View.INVISIBLE
                }
            }
            is ArticleState.Loaded -> {
                // Clears loading so scroll tracking starts, while visibility waits for the web
                // view.
                loading = false
                bindArticle(state.article)
            }
            ArticleState.Error -> {
                loading = false
                binding.placeholder.showPlaceholderMessage(R.string.hckb_error_cant_open_article)
            }
        }
    }

    private fun bindArticle(article: Article) {
        // Returns without binding if the fragment is no longer attached to a context.
        val context = context ?: return
        // The host gets an empty title, presumably because the title is shown in the page body.
        listener?.onTitleChanged("")
        listener?.onPreviewLoaded(article.preview)
        binding.run {
            articleTitle.text = article.title
            articleDescription.text = article.description
        }
        // The author block is shown only when the view model resolves an agent for the article's
        // author id; otherwise it is removed from the layout.
        vm.author
            ?.run {
                binding.authorInfoContainer.visibility = View.VISIBLE
                val textColor = context.getColorCompat(vm.getOptions().theme.messageArea.backgroundColor)
                    .contrastColor()
                binding.writtenBy.text =
                    HtmlUtils.formatString(context, R.string.hckb_written_by, name.colored(textColor))
                binding.updatedAt.text = getString(R.string.hckb_updated_at, article.updatedAt)
                // the agent's own color wins, then the theme's placeholder color, then a fixed blue
                val avatarBackground = if (color != 0) {
                    color
                } else {
                    vm.getOptions().theme.chatArea.avatarTheme
                        ?.avatarPlaceholderBackgroundColor
                        ?.let { context.getColorCompat(it) }
                        ?: 0xFF4184F3.toInt()
                }
                binding.authorAvatar.setAvatar(
                    url = AvatarPlaceholder.create(0, avatarUrl),
                    name = name,
                    bgColor = avatarBackground
                )
            }
            ?: run {
                binding.authorInfoContainer.visibility = View.GONE
            }
        ratingView?.setCheckedId(article.customerVote)
        loadWebContent(article.content)
    }

    /**
     * Colours the whole string; EXCLUSIVE_INCLUSIVE means text later inserted at its end takes the
     * colour too.
     */
    private fun String.colored(color: Int): SpannableString {
        val spannable = SpannableString(this)
        spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannable
    }

    private fun loadWebContent(content: String) {
        binding.webView.loadHtml(content)
    }

    private fun openImagePreview(link: String) {
        // Wraps the clicked image URL in an Attachment marked local and opens the previewer;
        // nothing happens without a context.
        context?.let {
            HCImagePreviewerActivity.launch(
                context = it,
                attachment = Attachment.Builder()
                    .setUrl(link)
                    .setName(vm.author?.name)
                    .setSize(vm.updatedAtMillis)
                    .setLocal(true)
                    .build()
            )
        }
    }

    fun openExternalUrl(link: String) {
        // The URL is reported as an event under "HC_URL" before the view intent is started with
        // the prepared URL.
        context.sendEvent(SyneVik.Event.ON_ANY_OTHER_URL, data = hashMapOf("HC_URL" to link))
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(HtmlUtils.prepareUrl(link)) })
    }
}
