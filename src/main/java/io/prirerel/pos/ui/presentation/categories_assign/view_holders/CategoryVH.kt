/*
 * Binds a Category to an inflated list row, showing its name and picked state and reporting clicks
 * on two views to an OnCategoryUpdated listener.
 */
package io.prirerel.pos.ui.presentation.categories_assign.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.categories_assign.adapters.OnCategoryUpdated
import io.prirerel.pos.ui.presentation.categories_assign.entities.Category

import kotlinx.android.synthetic.main.fragment_categories_assign_item.view.*

import saldo.ui_utils.extensions.setOnSafeClickListener

class CategoryVH(parent: ViewGroup,
                 private val listener: OnCategoryUpdated)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_categories_assign_item, parent, false)) {

    /**
     * Click handlers are reattached on every bind, so a recycled row reports the category it
     * currently shows.
     */
    fun show(category: Category) {
        itemView.categoryNameView.text = category.name
        // Nothing here changes picked; the radio button only mirrors it.
        itemView.radioButton.isChecked = category.picked
        itemView.containerView.setOnSafeClickListener {
            listener.categoryPicked(category)
        }
        itemView.clickableView.setOnSafeClickListener {
            listener.categoryPicked(category)
        }
    }
}
