/*
 * Binds one Category to a reusable row view and wires its controls back to the shared
 * OnCategoriesListener. showCategory fills the title and product count, then handleActiveStatus
 * sets the switch state and title colour, and last binds the row click. Because holders are reused
 * for other rows, each bind replaces both the click and switch listeners, so callbacks report the
 * category most recently bound. Views are looked up by id on every call rather than kept in
 * fields.
 */
package io.prirerel.pos.ui.presentation.categories_edit.view_holders

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.categories_edit.adapters.OnCategoriesListener
import io.prirerel.pos.ui.presentation.categories_edit.entities.Category
import io.prirerel.pos.ui.views.RobotoRegularTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

class CategoryVH(private val onCategoriesListener: OnCategoriesListener, itemView: View)
    : DragDropSwipeAdapter.ViewHolder(itemView) {

    fun showCategory(category: Category) {
        itemView.findViewById<RobotoRegularTextView>(R.id.titleView).text = category.name
        // The count goes through a string template, so the Int is never passed to setText as a
        // resource id.
        itemView.findViewById<RobotoRegularTextView>(R.id.productsCountView).text = "${category.productsAmount}"
        handleActiveStatus(category)
        itemView.setOnSafeClickListener {
            onCategoriesListener.onCategoryClicked(category)
        }
    }

    private fun handleActiveStatus(category: Category) {
        // The old listener is removed first so that setting isChecked for the newly bound category
        // does not fire it and report a false toggle for the category the reused row showed
        // before.
        itemView.findViewById<SwitchCompat>(R.id.switchView).setOnCheckedChangeListener(null)
        itemView.findViewById<SwitchCompat>(R.id.switchView).isChecked = category.active
        itemView.findViewById<SwitchCompat>(R.id.switchView).setOnCheckedChangeListener{ _, isChecked ->
            onCategoriesListener.onActiveCheckboxClicked(category, isChecked)
        }
        // Inactive categories get the secondary text colour; it is set on every bind, so a
        // recycled row never keeps the previous colour.
        itemView.findViewById<RobotoRegularTextView>(R.id.titleView).setTextColor(ContextCompat.getColor(itemView.context,
            if (category.active) R.color.text_color else R.color.text_color_secondary
        ))
    }
}
