/*
 * Shows the editable category list, forwarding user actions to CategoriesEditPresenter and
 * rendering what the presenter pushes back through CategoriesEditView. initView wires the add
 * button, the tablet-only close button and a drag-only vertical list whose drops report the item's
 * final position. The presenter calls showCategories to refill the adapter, showCategoryEditView
 * to open a single edit dialog, and closeView to leave, either through a parent view or by
 * finishing the activity.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.categories_edit.adapters.CategoriesAdapter
import io.prirerel.pos.ui.presentation.categories_edit.entities.Category
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditDialog
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate

import kotlinx.android.synthetic.main.fragment_categoriesedit.*

import saldo.ui_utils.extensions.setOnSafeClickListener

class CategoriesEditFragment : BaseFragment<CategoriesEditView, CategoriesEditPresenter>(), CategoriesEditView {

    @InjectPresenter
    lateinit var presenter: CategoriesEditPresenter

    /**
     * Null until initView runs, so showCategories before that does nothing.
     */
    private var adapter: CategoriesAdapter? = null
    /**
     * Kept so a new edit dialog can dismiss the previous one first.
     */
    private var categoryEditDialog: CategoryEditDialog? = null

    /**
     * When set, closing goes to this parent instead of finishing the host activity.
     */
    var parentView: CategoriesEditParentView? = null

    override fun findPresenter() = presenter

    override fun getViewID() = R.layout.fragment_categoriesedit

    override fun initView() {

        initToolbarForTablet()

        addCategoryView.setOnClickListener { findPresenter().onAddCategoryClicked() }

        // set up the RecyclerView
        adapter = CategoriesAdapter(findPresenter())
        categoriesRecyclerView.layoutManager = LinearLayoutManager(context)
        categoriesRecyclerView.adapter = adapter
        categoriesRecyclerView.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
        // Both swipe directions are disabled so rows can only be reordered by dragging, not swiped
        // away.
        categoriesRecyclerView.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.LEFT)
        categoriesRecyclerView.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
        categoriesRecyclerView.dragListener = object : OnItemDragListener<Category> {
                override fun onItemDragged(previousPosition: Int, newPosition: Int, item: Category) {
                }

                // Only the drop is reported, with the final position, so intermediate drag moves
                // never reach the presenter.
                override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: Category) {
                    findPresenter().onCategoryPositionUpdated(item, finalPosition)
                }
            }
    }

    private fun initToolbarForTablet() {
        if (isTablet(requireContext())) {
            topTabletTitleView.visibility = View.VISIBLE
            closeTabletView.setOnSafeClickListener {
                findPresenter().onCloseClicked()
            }
        }
    }

    override fun showCategories(categories: List<Category>) {
        adapter?.setData(categories)
    }

    override fun showCategoryEditView(category: Category?) {
        categoryEditDialog?.dismiss()
        // A null category is passed on as a null CategoryQuickCreate; otherwise the category is
        // wrapped.
        val categoryQuickCreate = if (category == null) {
            null
        } else {
            CategoryQuickCreate(category)
        }
        categoryEditDialog = CategoryEditDialog(categoryQuickCreate)
        categoryEditDialog!!.show(this.childFragmentManager, CategoryEditDialog::class.java.name)
    }

    override fun closeView() {
        if (parentView == null) {
            activity?.finish()
        } else {
            parentView?.closeCategoriesView()
        }
    }
}
