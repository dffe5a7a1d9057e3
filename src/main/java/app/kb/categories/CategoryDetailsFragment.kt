/*
 * Shows the articles of one knowledge-base category as a list. newInstance stores the category id,
 * section id and title as arguments; onCreate reads the section id, and onViewCreated asks
 * ChatViewModel to load the category. Observers set in onPreSetup pass each loaded list to
 * showBlocks. showBlocks needs the CategoryAdapter that setupViews installs, because it casts the
 * list's adapter to that type. Article clicks, title changes and slide offsets go out through a
 * Listener taken from the host activity or parent fragment.
 */
package app.kb.categories

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.synevik.categories.CategoryAdapter
import app.synevik.util.ColorUtils2
import app.synevik.util.ContextUtils
import app.synevik.util.addDividerDecoration
import app.synevik.util.addSlideOffsetListener
import app.ui.BaseFragment
import binding.CategoryBinding
import com.synevik.library.R
import decoration.SpacingDecoration
import kb.callbacks.ToolbarCallbacks
import kb.models.ArticleQuery
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryDetailsFragment : BaseFragment() {

    /**
     * onTitleChanged and onSlideOffset, used below, come from ToolbarCallbacks.
     */
    interface Listener : ToolbarCallbacks {

        /**
         * Receives the articleId of the ArticleQuery the adapter reports as clicked.
         */
        fun onArticleClick(articleId: Int)
    }

    companion object {

        /**
         * These keys must match between newInstance and the argument reads below.
         */
        private const val KEY_CATEGORY_ID = "category_id"
        private const val KEY_SECTION_ID = "section_id"
        private const val KEY_CATEGORY_TITLE = "category_title"

        fun newInstance(
            categoryId: Int,
            sectionId: Int,
            categoryTitle: String?
        ): CategoryDetailsFragment {
            val instance = CategoryDetailsFragment()
            instance.arguments = bundleOf(
                KEY_CATEGORY_ID to categoryId,
                KEY_SECTION_ID to sectionId,
                KEY_CATEGORY_TITLE to categoryTitle
            )
            return instance
        }
    }

    private var binding: CategoryBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when binding is null.
     */
    private inline val b: CategoryBinding get() = binding!!
    private var listener: Listener? = null

    /**
     * The default of -1 means no section; showBlocks scrolls only when this is above 0, so 0 is
     * also ignored.
     */
    private var sectionId = -1

    private val viewModel: ChatViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // This check runs second, so when both the activity and the parent fragment implement
        // Listener, the parent fragment is used.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or a value that is not an Int gives -1.
        sectionId = arguments?.get(KEY_SECTION_ID) as? Int ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // container!! throws if the fragment is inflated without a parent view.
        binding = CategoryBinding.inflate(inflater, container!!, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view so later code cannot reach destroyed views through
        // b.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id gives -1, which loadCategory ignores, so nothing loads and the placeholder
        // keeps showing loading.
        val categoryId = arguments?.get(KEY_CATEGORY_ID) as? Int ?: -1
        viewModel.loadCategory(categoryId)
    }

    override fun onPreSetup() {
        // Tied to viewLifecycleOwner, so the updates stop when the view is destroyed and never
        // reach a null binding.
        viewModel.blocksLiveData.observe(viewLifecycleOwner, Observer {
            showBlocks(it)
        })
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })
    }

    override fun setupViews() {
        val context = requireContext()
        val theme = viewModel.getOptions().theme

        with(b.categoryData) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val adapter = CategoryAdapter(
                context = context,
                lastItemPadded = viewModel.isBrandingEnabled(),
                theme = viewModel.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
                listener = object : CategoryAdapter.OnCategoryClickListener {
                    override fun onArticleClick(item: ArticleQuery) {
                        listener?.onArticleClick(item.articleId)
                    }
                }
            )
            this.adapter = adapter

            val categoryMargin = context.resources.getDimensionPixelSize(R.dimen.hckb_category_margin)
            // SpacingDecoration and the divider decoration both take the adapter, which they use
            // to decide how each item is spaced or divided.
            addItemDecoration(SpacingDecoration(adapter, true, true))

            addSlideOffsetListener {
                listener?.onSlideOffset(it)
            }

            // Dividers are inset by the category margin on both sides.
            addDividerDecoration(
                paddingStart = categoryMargin,
                paddingEnd = categoryMargin,
                color = Color.parseColor("#dcdcdc"),
                filter = adapter
            )
        }

        val background = ContextUtils.getColor(context, theme.chatArea.backgroundColor)
        b.container.setBackgroundColor(background)
        // The placeholder keeps showing loading until showBlocks receives a list.
        b.placeholder.setLoading(true)

        // The title from the arguments shows only until showBlocks replaces it with the first
        // block's title.
        listener?.onTitleChanged(arguments?.getString(KEY_CATEGORY_TITLE).orEmpty())
    }

    override fun setupListeners() {
        val context = requireContext()
        val theme = viewModel.getOptions().theme
        val color = ContextUtils.getColor(context, theme.messageArea.backgroundColor)
        // The placeholder is given a color that contrasts with the message area background.
        val contrastColor = ColorUtils2.getContrastColor(color)
        b.placeholder.apply {
            setProgressColor(ContextUtils.getColor(context, theme.chatArea.progressViewsColor))
            setPlaceholderColor(contrastColor)
        }
    }

    private fun showBlocks(blocks: List<ArticleQuery>) {
        b.placeholder.setLoading(false)
        // An empty list sets the title to an empty string.
        listener?.onTitleChanged(blocks.firstOrNull()?.title.orEmpty())
        val adapter = b.categoryData.adapter as CategoryAdapter
        adapter.setData(blocks)
        if (sectionId > 0) {
            // The adapter looks up the position of the header for the section requested in
            // newInstance, and the list scrolls there.
            val sectionPosition = adapter.indexOfSectionHeader(sectionId)
            b.categoryData.scrollToPosition(sectionPosition)
        }
    }

    private fun handleState(state: DetailsState) {
        // No state currently changes the view.
    }
}
