/*
 * Feeds a list of Category items to a drag-and-drop RecyclerView adapter from the DragDropSwipe
 * library. Each row gets a CategoryVH built with the one listener passed to the constructor,
 * binding hands the item to that holder, and the row is dragged by its drag icon view.
 */
package io.prirerel.pos.ui.presentation.categories_edit.adapters

import android.view.View
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.categories_edit.entities.Category
import io.prirerel.pos.ui.presentation.categories_edit.view_holders.CategoryVH

class CategoriesAdapter constructor(
    private val onCategoriesListener: OnCategoriesListener
) : DragDropSwipeAdapter<Category, CategoryVH>() {

    /**
     * Replaces the whole list the adapter shows by assigning the library's dataSet, so callers
     * pass the full list each time.
     */
    fun setData(data: List<Category>) {
        dataSet = data
    }

    override fun getViewHolder(itemView: View): CategoryVH = CategoryVH(onCategoriesListener, itemView)

    /**
     * The view that starts a drag is looked up again on each call as the row's dragIconView.
     */
    override fun getViewToTouchToStartDraggingItem(
        item: Category,
        viewHolder: CategoryVH,
        position: Int
    ): View = viewHolder.itemView.findViewById(R.id.dragIconView)

    override fun onBindViewHolder(
        item: Category,
        viewHolder: CategoryVH,
        position: Int
    ) {
        viewHolder.showCategory(item)
    }
}
