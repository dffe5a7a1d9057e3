/*
 * Hosts the knowledge base screens as child fragments in one container and serves as the listener
 * for the categories list, the category details screen and the article screen. The "type" argument
 * picks the first screen. Clicks then push category details and articles on top, and
 * updateBackCallbackLater runs after every push. Titles that children report are cached under the
 * top child's tag, so a pop can restore the toolbar title. The cache is cleared once the child
 * stack empties. The close button calls perform on a listener found at attach time.
 */
package kb.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.article.ArticleSource
import app.synevik.util.addFragment
import app.synevik.util.findFragment
import app.synevik.util.getColorCompat
import app.synevik.util.getTopTagOrEmpty
import app.synevik.util.openPoweredByLink
import app.kb.categories.CategoryDetailsFragment
import app.ui.BaseFragment
import binding.FragmentHcBaseArticleDataBinding
import com.synevik.library.R
import kb.categories.CategoriesFragment
import kb.models.Category
import chatalt.ChatViewModelAlt
import kb.models.Section
import org.koin.androidx.viewmodel.ext.android.viewModel

class KnowledgeBaseFragment : BaseFragment(),
    ArticleSource.ArticleCallbacks,
    CategoriesFragment.CategoriesListener,
    CategoryDetailsFragment.Listener {

    interface Listener : BaseFragment.Action

    /**
     * Set in onAttach and cleared in onDetach, so the close button does nothing while detached.
     */
    private var listener: Listener? = null
    private var _binding: FragmentHcBaseArticleDataBinding? = null

    private val viewModel: ChatViewModelAlt by viewModel()

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding: FragmentHcBaseArticleDataBinding
        get() = _binding!!

    /**
     * Maps a child back-stack tag to the title last reported while that child was on top;
     * updateTitle reads it after a pop.
     */
    private val titlesByTag = mutableMapOf<String, String>()

    companion object Factory {

        fun create(): KnowledgeBaseFragment {
            val fragment = KnowledgeBaseFragment()
            // Opens the categories list, which is also what showInitialScreen picks when "type" is
            // missing.
            fragment.arguments = bundleOf("type" to "TYPE_CATEGORIES")
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        (parentFragment as? Listener)?.let {
            listener = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHcBaseArticleDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed views.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableBackCallback(true)
    }

    /** True while a back press stays inside the knowledge base (a child screen to pop). */
    fun canGoBack() = canPopChild()

    // SUPER CLASS CALLBACKS
    override fun onChildStackEmpty() {
        // With no child left, the cached titles are discarded so later screens start without stale
        // entries.
        titlesByTag.clear()
    }

    override fun setupViews() {
        // The first child screen is added before branding and theming are applied.
        showInitialScreen()
        val brandingView = binding.hcBrandingView
        brandingView.visibility = if (viewModel.isBrandingEnabled()) View.VISIBLE else View.GONE
        brandingView.setOnClickListener {
            // A tap opens the link only at full opacity; at an alpha of 0.5, for example, the tap
            // is ignored.
            if (it.alpha == 1F) {
                val context = brandingView.context
                context.openPoweredByLink()
            }
        }
    }

    override fun setupListeners() {
        val context = requireContext()
        val theme = viewModel.getOptions().theme

        binding.fragmentContainer
            .setBackgroundColor(context.getColorCompat(theme.chatArea.backgroundColor))

        binding.toolbarView.apply {
            applyTheme(viewModel.getOptions().theme)
            setCloseButtonListener { listener?.perform() }
            setHomeButtonListener { activity?.onBackPressed() }
            // The title comes from an "article_name" argument and is empty when that is missing or
            // not a String; create() never sets it.
            val articleName = arguments?.get("article_name") as? String ?: ""
            setTitle(articleName)
            // The home button stays hidden until onTitleChanged or a pop finds a child that can be
            // popped.
            setHomeButtonVisible(false)
        }

        binding.hcBrandingView.setTheme(theme)
    }

    override fun onSlideOffset(slideOffset: Float) {
        if (viewModel.isBrandingEnabled()) {
            // Applies only with branding enabled: an offset of 0.96 shows the view, while 0.95
            // hides it.
            binding.hcBrandingView.visibility = if (slideOffset > 0.95F) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    // BACKSTACK
    override fun popChildBackStack() {
        super.popChildBackStack()
        // Restores the title cached for the new top tag, or an empty title if none was stored.
        updateTitle()
        val toolbarView = binding.toolbarView
        toolbarView.setHomeButtonVisible(canPopChild())
        // The share button stays hidden until onPreviewLoaded shows it again.
        toolbarView.setMoreButtonVisible(false)
    }

    // CATEGORIES FRAGMENT
    override fun onCategoryClicked(item: Category) {
        // -1 is passed as the section id when no section is chosen.
        showCategoryFragmentDetails(item.id, -1, item.title)
    }

    override fun onSearchResultClicked(item: Section) {
        // For a search result, the section's category is opened at the section.
        showCategoryFragmentDetails(item.categoryId, item.id, null)
    }

    // CATEGORY DETAILS CALLBACKS
    override fun onArticleClick(articleId: Int) {
        showArticle(articleId)
    }

    // ARTICLE CALLBACKS
    override fun onTitleChanged(newTitle: String) {
        val toolbar = binding.toolbarView
        toolbar.setTitle(newTitle)
        toolbar.setHomeButtonVisible(canPopChild())
        // Stored under the current top tag so that a later pop back to this child restores the
        // title.
        titlesByTag[childFragmentManager.getTopTagOrEmpty()] = newTitle
    }

    override fun onPreviewLoaded(preview: String?) = binding.toolbarView.run {
        setMoreButtonVisible(true)
        setMoreButtonEnabled(true)
        // The article fragment is looked up at click time, not captured here.
        setMoreButtonListener {
            showArticleShareMenu()
        }
    }

    // PRIVATE METHODS
    private fun showInitialScreen() {
        // A missing type falls back to categories, "TYPE_PREVIEW" opens article_id (-1 if absent),
        // and any other value adds no screen.
        when (arguments?.get("type") as? String ?: "TYPE_CATEGORIES") {
            "TYPE_CATEGORIES" -> showCategories()
            "TYPE_PREVIEW" -> {
                val articleId = arguments?.get("article_id") as? Int ?: -1
                showArticle(articleId)
            }

            else -> Unit
        }
    }

    private fun showArticle(articleId: Int) {
        // showArticleShareMenu looks the article up by this tag.
        childFragmentManager.addFragment(
            R.id.fragment_container,
            ArticleSource.newInstance(articleId),
            "HcKbArticleFragment",
            R.anim.anim_hc_enter_from_right,
            R.anim.anim_hc_exit_to_right
        )
        updateBackCallbackLater()
    }

    private fun showCategories() {
        // Unlike the other screens, the categories list is added without enter and exit
        // animations.
        childFragmentManager.addFragment(
            R.id.fragment_container,
            CategoriesFragment.create(),
            "HcKbCategoriesFragment"
        )
        updateBackCallbackLater()
    }

    private fun showCategoryFragmentDetails(
        categoryId: Int,
        sectionId: Int,
        title: String?
    ) {
        childFragmentManager.addFragment(
            R.id.fragment_container,
            CategoryDetailsFragment.newInstance(categoryId, sectionId, title),
            "HcKbCategoryDetailsFragment",
            R.anim.anim_hc_enter_from_right,
            R.anim.anim_hc_exit_to_right
        )
        updateBackCallbackLater()
    }

    private fun updateTitle() {
        val title = titlesByTag[childFragmentManager.getTopTagOrEmpty()]
        binding.toolbarView.setTitle(title ?: "")
    }

    private fun showArticleShareMenu() {
        // Uses the same tag as showArticle; if no article is shown, nothing happens.
        val fragment = childFragmentManager
            .findFragment<ArticleSource>("HcKbArticleFragment")
        fragment?.showShareMenu()
    }
}
