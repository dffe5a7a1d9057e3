/*
 * Shows the knowledge-base categories and the search results in one RecyclerView, switching
 * between them with a CategoryListSwitcher. Data flows from the SettingsViewModel's LiveData into
 * showCategories and showSearchResults, which fill the matching adapter and then select it.
 * Non-blank search text starts a view-model search, while blank text or the clear icon cancels it
 * and returns to categories. Clicks on categories or search results go to a listener taken from
 * the host in onAttach. The binding and the switcher exist only between onCreateView and
 * onDestroyView, while the adapters persist for the fragment's whole life.
 */
package kb.categories

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import hckb.ui.adapters.CategoryAdapter
import hckb.ui.adapters.SearchAdapter
import app.ui.BaseFragment
import binding.CategoriesBinding
import kb.callbacks.ToolbarCallbacks
import com.synevik.library.R
import kb.categories.controllers.CategoryListSwitcher
import kb.models.Category
import kb.models.ContentItem
import kb.models.Section
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.synevik.util.addSlideOffsetListener
import app.synevik.util.getColorCompat
import app.synevik.util.hideKeyboard
import app.synevik.util.iconColorFor
import app.synevik.util.textColorFor
import app.synevik.util.withAlpha

class CategoriesFragment : BaseFragment() {

    /**
     * The host implements this to receive navigation events; of ToolbarCallbacks, this fragment
     * calls onSlideOffset and onTitleChanged.
     */
    interface CategoriesListener : ToolbarCallbacks {
        fun onCategoryClicked(category: Category)
        fun onSearchResultClicked(section: Section)
        fun onArticleClick(articleId: Int)
    }

    /**
     * Non-null only from onCreateView until onDestroyView; getBindingInstance throws outside that
     * window.
     */
    private var binding: CategoriesBinding? = null
    /**
     * Every call goes through ?. so events are dropped silently when neither the activity nor the
     * parent fragment implements CategoriesListener.
     */
    private var listener: CategoriesListener? = null

    private val viewModel: SettingsViewModel by lazy {
        getViewModel<SettingsViewModel>()
    }

    /**
     * Both adapters are built once per fragment and are not cleared in onDestroyView, so a
     * recreated view reuses them with their data; the first access calls requireContext and must
     * happen while attached.
     */
    private val categoriesAdapter: CategoryAdapter by lazy {
        createCategoriesAdapterInstance()
    }

    private val searchAdapter: SearchAdapter by lazy {
        createSearchAdapterInstance()
    }

    /**
     * Built on first use for each view: it holds that binding's list view, and is dropped with the
     * view in onDestroyView.
     */
    private var contentSwitcher: CategoryListSwitcher? = null
    /**
     * Builds the switcher around the current binding's recyclerView; it computes the card theme
     * again, separately from the adapters.
     */
    private val contentAdapter: CategoryListSwitcher
        get() = contentSwitcher ?: CategoryListSwitcher(
            getBindingInstance().recyclerView,
            viewModel.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
            categoriesAdapter,
            searchAdapter
        ).also { contentSwitcher = it }

    //region Adapters
    private fun createCategoriesAdapterInstance(): CategoryAdapter {
        // A bottom spacer is shown when branding is enabled.
        return CategoryAdapter(
            context = requireContext(),
            showBottomSpace = viewModel.isBrandingEnabled(),
            theme = viewModel.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
            listener = object : CategoryAdapter.OnCategoryClickListener {
                override fun onCategoryClick(category: Category) {
                    listener?.onCategoryClicked(category)
                }
            }
        )
    }

    private fun createSearchAdapterInstance(): SearchAdapter {
        return SearchAdapter(
            context = requireContext(),
            showBottomSpace = viewModel.isBrandingEnabled(),
            theme = viewModel.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
            listener = object : SearchAdapter.OnSearchItemClickListener {
                override fun onSearchItemClick(item: ContentItem) {
                    openItem(item)
                }
            }
        )
    }
    //endregion

    //region Lifecycle Callbacks
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The non-null assertion throws if the fragment is inflated without a parent container.
        binding = CategoriesBinding.inflate(inflater, container!!, false)
        return getBindingInstance().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A reload is requested on every view creation; the results come back through the
        // categories LiveData observed in onPreSetup.
        viewModel.loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared together so the next view gets a fresh switcher bound to its own
        // recyclerView, not the destroyed one.
        binding = null
        contentSwitcher = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CategoriesListener) {
            listener = context
        }
        // This check runs second, so a parent fragment that implements the interface overrides an
        // activity that also does.
        if (parentFragment is CategoriesListener) {
            listener = parentFragment as CategoriesListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPreSetup() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding!! calls in the handlers never run without a view.
        viewModel.categories.observe(viewLifecycleOwner) {
            showCategories(it)
        }
        viewModel.searchResults.observe(viewLifecycleOwner) {
            showSearchResults(it)
        }
    }
    //endregion

    //region Data Display Flow
    private fun showCategories(data: List<Category>) {
        // This also ends the loading state after a failed load, because the view model then posts
        // an empty list.
        getBindingInstance().placeholder.setLoading(false)
        categoriesAdapter.setCategories(data)
        contentAdapter.showCategories()
    }

    private fun showSearchResults(results: List<ContentItem>) {
        val placeholder = getBindingInstance().placeholder
        // An empty result list shows the no-articles placeholder over an empty search list,
        // instead of switching back to categories.
        if (results.isEmpty()) {
            placeholder.showPlaceholderDetails(
                R.string.hckb_no_articles_title,
                R.string.hckb_no_articles_subtitle,
                R.drawable.ic_drive_file
            )
        } else {
            placeholder.hidePlaceholder()
        }
        // The adapter is filled before the switch so the list appears with its new contents
        // already in place.
        searchAdapter.setResults(results)
        contentAdapter.showSearch()
    }

    private fun openItem(item: ContentItem) {
        context?.hideKeyboard()

        val searchView = getBindingInstance().searchView
        searchView.clearFocus()

        // The branches cover every item kind; Empty entries are inert when tapped.
        when (item) {
            is ContentItem.SectionItem -> {
                listener?.onSearchResultClicked(item.section)
            }
            is ContentItem.CategoryItem -> {
                listener?.onCategoryClicked(item.category)
            }
            is ContentItem.ArticleItem -> {
                listener?.onArticleClick(item.article.id)
            }
            ContentItem.Empty -> Unit
        }
    }
    //endregion

    //region Setup Flow
    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        val context = requireContext()
        val views = getBindingInstance()

        views.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // Returning false lets every touch still reach the RecyclerView, so scrolling works
            // while the keyboard closes.
            setOnTouchListener { _, event ->
                hideKeyboardOnTouch(event)
            }
            addSlideOffsetListener {
                listener?.onSlideOffset(it)
            }
        }

        // The spinner stays until the first categories list arrives in showCategories.
        views.placeholder.setLoading(true)

        views.searchView.run {
            setIconLeft(R.drawable.ic_hc_search)
            setAfterTextChangedListener {
                // For example, typing "a" starts a search, while clearing the field or typing only
                // spaces cancels the search and shows the categories again.
                if (it.isNotBlank()) {
                    viewModel.searchCategories(it)
                    views.placeholder.applyLoading(true)
                } else {
                    hideKeyboardAndResetViews()
                }
            }
            setEditorActionListener { v, actionId, event ->
                handleEditorAction(context, v, actionId, event)
            }
            setOnInputClickListener {}
            setOnFocusChangedListener {}
            setOnClearIconClick {
                hideKeyboardAndResetViews()
            }
            attachRecyclerView(views.recyclerView)
        }

        listener?.onTitleChanged(getString(R.string.hckb_categories_title))
    }

    override fun setupListeners() {
        val context = requireContext()
        val theme = viewModel.getOptions().theme

        // The text and icon colours are both derived from the message area background colour.
        val titleColor = context.getColorCompat(theme.messageArea.backgroundColor)
            .textColorFor()

        val iconColor = context.getColorCompat(theme.messageArea.backgroundColor)
            .iconColorFor()

        val bgColor = context.getColorCompat(theme.chatArea.backgroundColor)

        // With a custom main color the input background is white
        val inputBgColor = if (theme.usesCustomMainColor()) {
            Color.WHITE
        } else {
            // A toolbar background colour that is absent also falls back to white.
            theme.toolbarArea.backgroundColor?.let { context.getColorCompat(it) } ?: Color.WHITE
        }

        val views = getBindingInstance()
        views.container.setBackgroundColor(bgColor)

        views.placeholder.run {
            setProgressColor(context.getColorCompat(theme.chatArea.progressViewsColor))
            setImageTint(context.getColorCompat(theme.chatArea.progressViewsColor))
            setPlaceholderColor(titleColor)
        }

        views.searchView.run {
            setIconTint(iconColor)
            setIconClearTint(iconColor)
            setTextColor(titleColor)
            // The hint uses the title colour at 60% alpha so it reads fainter than typed text.
            setHintColor(titleColor withAlpha 0.6f)
            setInputBackgroundColor(inputBgColor)
        }
    }
    //endregion

    //region Setup Flow UI Helpers
    private fun hideKeyboardOnTouch(event: MotionEvent): Boolean {
        requireContext().hideKeyboard()
        return false
    }

    private fun handleEditorAction(context: Context, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is consumed; any other action returns false and gets the editor's
        // default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            context.hideKeyboard()
            true
        } else {
            false
        }
    }

    private fun hideKeyboardAndResetViews() {
        // The search is cancelled before switching, so a request still in flight cannot switch the
        // list to search results afterwards.
        viewModel.cancelSearch()
        contentAdapter.showCategories()

        getBindingInstance().placeholder.hidePlaceholder()

        context?.hideKeyboard()
    }
    //endregion

    //region Misc
    private fun getBindingInstance() = binding!!
    //endregion

    companion object {
        fun create() = CategoriesFragment()
    }
}
