/*
 * Switches one RecyclerView between a category adapter and a search adapter, each paired with its
 * own DecorationHolder. Both holders are built once, when the object is constructed. Each switch
 * removes the current holder's decorations before adding the new holder's, so repeated switching
 * does not stack spacing. The decoration is applied before the adapter is swapped in.
 */
package kb.categories.controllers

import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.ColorUtils2
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import decoration.SpacingDecoration
import hckb.ui.adapters.CategoryAdapter
import hckb.ui.adapters.SearchAdapter

class CategoryListSwitcher(
    private val recycler: RecyclerView,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val categoriesAdapter: CategoryAdapter,
    private val searchAdapter: SearchAdapter
) {

    /**
     * Null until the first show call, so that first call removes nothing.
     */
    private var currentDecoration: DecorationHolder? = null
    /**
     * These initializers use recycler, theme and both adapters, which are constructor properties
     * and are set before this runs.
     */
    private val categoriesDecoration = createCategoriesDecoration()
    private val searchDecoration = createSearchDecoration()

    fun showCategories() {
        applyDecoration(categoriesDecoration)
        recycler.adapter = categoriesAdapter
    }

    fun showSearch() {
        applyDecoration(searchDecoration)
        recycler.adapter = searchAdapter
    }

    private fun createCategoriesDecoration(): DecorationHolder {
        return DecorationHolder(
            recycler = recycler,
            theme = theme,
            spacingProvider = categoriesAdapter,
            categoryMode = true
        )
    }

    private fun createSearchDecoration(): DecorationHolder {
        return DecorationHolder(
            recycler = recycler,
            theme = theme,
            spacingProvider = searchAdapter,
            categoryMode = false
        )
    }

    private fun applyDecoration(decoration: DecorationHolder) {
        currentDecoration?.let {
            recycler.removeItemDecoration(it.decorator)
            it.decoration?.let { d -> recycler.removeItemDecoration(d) }
        }

        recycler.addItemDecoration(decoration.decorator)
        // The second decoration is added only for a category-mode holder that carries one,
        // matching the removal step above, which removes it only when it is non-null.
        if (decoration.categoryMode && decoration.decoration != null) {
            recycler.addItemDecoration(decoration.decoration!!)
        }
        currentDecoration = decoration
    }

    /**
     * Pairs a SpacingDecoration, whose spacing comes from the given adapter as its
     * SpacingProvider, with a flag that marks category mode.
     */
    class DecorationHolder(
        recycler: RecyclerView,
        theme: HCTheme.CardTitleDescriptionTheme,
        spacingProvider: SpacingDecoration.SpacingProvider,
        val categoryMode: Boolean
    ) {
        val decorator: SpacingDecoration
        val decoration: RecyclerView.ItemDecoration? = null

        init {
            val color = theme.backgroundColor
            val sideMarginSizePx = recycler.context.resources.getDimensionPixelSize(R.dimen.hckb_category_margin)
            // Spacing follows whatever the given provider reports, so each holder tracks its own
            // adapter.
            decorator = SpacingDecoration(spacingProvider, true, true)
        }
    }
}
