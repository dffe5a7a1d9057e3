/*
 * Backs a RecyclerView of categories with single selection. setCategories replaces the contents,
 * and each CategoryVH gets the adapter as its OnCategoryUpdated listener. A reported pick clears
 * the previous selection before marking the new category.
 */
package io.prirerel.pos.ui.presentation.categories_assign.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.categories_assign.entities.Category
import io.prirerel.pos.ui.presentation.categories_assign.view_holders.CategoryVH

class CategoriesAdapter : RecyclerView.Adapter<CategoryVH>(), OnCategoryUpdated {

    private val data = ArrayList<Category>()

    fun setCategories(data: List<Category>) {
        this.data.clear()
        this.data += data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        return CategoryVH(parent, this)
    }

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.show(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only the first picked item is cleared. Picking the already picked category unsets it and
     * then sets it again, so it stays picked.
     */
    override fun categoryPicked(category: Category) {
        data.firstOrNull { it.picked }?.picked = false
        category.picked = true
        notifyDataSetChanged()
    }
}
