/*
 * Builds the product-editing screen: a category list and a product grid whose adapters send clicks
 * to the presenter from findPresenter(), while the presenter pushes categories, products and
 * dialogs back through the ProductsEditView methods. Navigation requests (closing, editing
 * categories) go to parentView when one is set and otherwise act on the hosting activity.
 * Subclasses supply the presenter, and a TrackStockFragment instance is detected so the products
 * adapter can switch its behaviour. initView needs the inflated layout, since the add button is
 * reached through view!!.
 */
package io.prirerel.pos.ui.presentation.products_edit

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditActivity
import io.prirerel.pos.ui.presentation.dialog_product_createquick.ProductCreateQuickDialog
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate
import io.prirerel.pos.ui.presentation.products.adapters.CategoriesAdapter
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products_edit.adapters.ProductsAdapter
import kotlinx.android.synthetic.main.fragment_productsedit.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

abstract class BaseProductsEditFragment<PresenterType : BaseProductEditPresenter> : BaseFragment<ProductsEditView, PresenterType>(), ProductsEditView {

    /**
     * Kept so that opening the options menu again dismisses the previous dialog first.
     */
    private var optionsDialog: MaterialDialog? = null
    private var categoriesAdapter: CategoriesAdapter? = null
    /**
     * When left null, showCategoriesEditView and closeView fall back to starting an activity or
     * finishing the current one.
     */
    var parentView: ProductsEditParentView? = null
    private var productsAdapter: ProductsAdapter? = null
    /**
     * Held so that only one quick create/update dialog is shown at a time.
     */
    private var productCreateQuickDialog: ProductCreateQuickDialog? = null

    /**
     * True only when the concrete subclass is TrackStockFragment; passed to ProductsAdapter when
     * it is created.
     */
    private val isTrackStockView get() = this is TrackStockFragment


    override fun getViewID(): Int = R.layout.fragment_productsedit

    abstract override fun findPresenter(): PresenterType

    override fun initView() {
        if (isTablet(requireContext())) {
            view?.optionsTabletShadowView?.visibility = View.VISIBLE
        } else {
            view?.optionsTabletShadowView?.visibility = View.GONE
        }

        view?.optionsTabletToolbarView?.setOnSafeClickListener {
            findPresenter().onOptionsClicked()
        }

        view?.closeView?.setOnSafeClickListener {
            findPresenter().onCloseClicked()
        }

        categoriesAdapter = CategoriesAdapter(findPresenter())
        view?.categoriesView?.adapter = categoriesAdapter
        view?.categoriesView?.layoutManager = LinearLayoutManager(activity)
        // Tablets get the products_categories colour behind the category list; phones get a
        // transparent background.
        val categoriesRecyclerViewBackground = if (isTablet(context)) R.color.products_categories else android.R.color.transparent
        view?.categoriesView?.setBackgroundColor(ContextCompat.getColor(requireContext(), categoriesRecyclerViewBackground))

        productsAdapter = ProductsAdapter(findPresenter(), isTrackStockView)
        view?.productsView?.adapter = productsAdapter

        // The grid is 4 columns wide on tablets and 2 on phones.
        val spanCount = if (isTablet(activity)) 4 else 2
        view?.productsView?.layoutManager = GridLayoutManager(activity, spanCount)
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of the list itself.
        view?.productsView?.setHasFixedSize(true)

        // Uses view!!, so this step throws if initView runs before the layout exists.
        view!!.addProductView.setOnClickListener {
            findPresenter().onAddProductClicked()
        }

        // Reaches into the host activity's toolbar; if the activity has no dotsMenuView, both
        // calls do nothing.
        activity?.findViewById<ImageView>(R.id.dotsMenuView)?.setImageResource(R.drawable.dots_vertical_grey)
        activity?.findViewById<ImageView>(R.id.dotsMenuView)?.setOnSafeClickListener {
            findPresenter().onOptionsClicked()
        }
    }

    override fun setPickedCategory(categoryId: Long) {
        categoriesAdapter?.setPickedCategory(categoryId)
    }

    override fun showProducts(products: List<Product>) {
        productsAdapter?.setProducts(products)
    }

    override fun showCategories(categories: List<Category>, pickedPosition: Int?) {
        categoriesAdapter?.setData(categories, pickedPosition)
    }

    override fun updateProduct(product: Product) {
        productsAdapter?.updateProduct(product)
    }

    override fun openProductQuickUpdateView(product: Product) {
        // Dismisses any earlier dialog before replacing the reference, so a second click does not
        // stack dialogs.
        productCreateQuickDialog?.dismiss()
        productCreateQuickDialog = ProductCreateQuickDialog.createInstance(if (product != null) ProductQuickCreate(product) else null)
        // The class name is the fragment tag, so each instance is shown under the same tag.
        productCreateQuickDialog?.show(childFragmentManager, ProductCreateQuickDialog::class.java.name)
    }

    // region interface
    override fun setAddProductButtonVisibility(visible: Boolean) {
        view!!.addProductView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOptionsView() {
        optionsDialog?.dismiss()
        // A one-item list; picking that item asks the presenter to open category editing.
        optionsDialog = MaterialDialog(requireContext()).apply {
            listItems(items = listOf(
                    getString(R.string.edit_categories)
            )) { _, _, _ ->
                findPresenter().onEditCategoriesClicked()
            }
            show()
        }
    }

    override fun showCategoriesEditView() {
        // Without a parent view, category editing opens as its own activity.
        if (parentView == null) {
            startActivity(Intent(activity, CategoriesEditActivity::class.java))
        } else {
            parentView?.openCategoriesEditView()
        }
    }

    override fun closeView() {
        // Without a parent view, closing finishes the host activity.
        if (parentView == null) {
            activity?.finish()
        } else {
            parentView?.closeView()
        }
    }


    // endregion
}
