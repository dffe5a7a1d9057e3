/*
 * Holds its own copy of the category list and the index of the picked row, and rebinds rows
 * through RecyclerView notifications. Full refreshes go through setData. updateCategory and
 * setPickedCategory change single rows matched by category id, so they only have an effect after
 * setData has filled the list.
 */
package io.prirerel.pos.ui.presentation.products.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.view_holders.CategoryVH
import io.prirerel.pos.ui.presentation.products.view_holders.MobileCategoryVH
import io.prirerel.pos.ui.presentation.products.view_holders.TabletCategoryVH

/**
 * The category list: one row per category with the picked one marked and the count of its items
 * in the current order; tablets and phones get their own row layouts.
 */
class CategoriesAdapter(private val onCategoryClicked: OnCategoryClicked) : RecyclerView.Adapter<CategoryVH>() {

    private val categories = arrayListOf<Category>()
    /**
     * This is an index into categories, not an id, and it is never checked against the list size,
     * so with an empty list no row is marked.
     */
    private var pickedPosition = 0

    fun setData(categories: List<Category>?, pickedPosition: Int?) {
        this.categories.clear()
        this.categories.addAll(categories ?: listOf())
        this.pickedPosition = pickedPosition ?: 0
        notifyDataSetChanged()
    }

    fun updateCategory(category: Category) {
        val index = categories.indexOfFirst { it.id == category.id }
        if (index >= 0) {
            categories[index] = category
            notifyItemChanged(index)
        }
    }

    fun setPickedCategory(id: Long) {
        val index = categories.indexOfFirst { it.id == id }
        // A missing id or the row already picked changes nothing. Otherwise both the old and the
        // new row are rebound, so only one row shows as picked.
        if (index >= 0 && index != pickedPosition) {
            val old = pickedPosition
            pickedPosition = index
            notifyItemChanged(old)
            notifyItemChanged(index)
        }
    }

    /**
     * viewType is ignored: every row uses the same holder class, chosen by whether the device is a
     * tablet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH =
        if (parent.context.isTablet()) TabletCategoryVH(parent) else MobileCategoryVH(parent)

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        val category = categories[position]
        holder.showTitle(category.name ?: "")
        holder.setPicked(position == pickedPosition)
        holder.setCounter(category.productsPickedInside)
        // The click captures the category bound here, and updateCategory rebinds the row, so later
        // clicks get the new object.
        holder.setOnClickListener { onCategoryClicked.onCategoryClicked(category) }
    }

    override fun getItemCount(): Int = categories.size
}
