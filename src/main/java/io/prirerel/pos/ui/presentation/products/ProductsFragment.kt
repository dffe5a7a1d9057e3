/*
 * Runs the product catalogue screen: a category list and a product grid whose adapters pass clicks
 * straight to the presenter, plus dialogs for order items, custom items, search, options and
 * quantity. The presenter drives the screen through the ProductsView methods, and results that
 * change the order go up to the optional parent. An order set before the presenter is injected
 * waits in orderForPresenter until onStart. Otherwise onStart asks the presenter whether to block
 * the screen. Each dialog field keeps the last shown instance, so showing a dialog again dismisses
 * the earlier one first.
 */
package io.prirerel.pos.ui.presentation.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemDialog
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemDialogParentView
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityDialog
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityParentView
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog
import io.prirerel.pos.ui.presentation.products.adapters.CategoriesAdapter
import io.prirerel.pos.ui.presentation.products.adapters.OnCategoryClicked
import io.prirerel.pos.ui.presentation.products.adapters.OnProductClicked
import io.prirerel.pos.ui.presentation.products.adapters.ProductsAdapter
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditActivity
import io.prirerel.pos.ui.presentation.search.SearchDialog
import io.prirerel.pos.ui.presentation.search.SearchDialogParentView
import saldo.ui_utils.extensions.setOnSafeClickListener

class ProductsFragment : BaseFragment<ProductsView, ProductsPresenter>(), ProductsView, SearchDialogParentView {

    /**
     * When null, order-item additions and removals are dropped, and a menu-edit request starts
     * ProductsEditActivity directly.
     */
    var parent: ProductsParentView? = null

    @InjectPresenter
    lateinit var presenter: ProductsPresenter

    // Order received before the presenter was injected; handed over in onStart
    private var orderForPresenter: Order? = null

    private var categoriesAdapter: CategoriesAdapter? = null
    private var productsAdapter: ProductsAdapter? = null
    /**
     * Kept only so the next show of the same dialog can dismiss this instance before replacing it.
     */
    private var orderItemDialog: OrderItemDialog? = null
    private var customOrderItemDialog: CustomOrderItemDialog? = null
    private var searchDialog: SearchDialog? = null
    private var optionsDialog: MaterialDialog? = null
    private var quantityDialog: QuantityDialog? = null

    override fun findPresenter(): ProductsPresenter = presenter

    override fun getViewID(): Int = R.layout.fragment_products

    override fun initView() {
        val categoriesRecyclerView = view?.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
        // The presenter itself receives category clicks; the cast throws ClassCastException if
        // ProductsPresenter does not implement OnCategoryClicked.
        categoriesAdapter = CategoriesAdapter(presenter as OnCategoryClicked)
        categoriesRecyclerView?.adapter = categoriesAdapter
        categoriesRecyclerView?.layoutManager = LinearLayoutManager(activity)
        // Tablets get a coloured category column, phones a transparent one.
        val categoriesBGColor = if (context.isTablet()) R.color.products_categories else android.R.color.transparent
        categoriesRecyclerView?.setBackgroundColor(ContextCompat.getColor(requireContext(), categoriesBGColor))
        productsAdapter = ProductsAdapter(presenter as OnProductClicked)
        val productsLayoutManager: RecyclerView.LayoutManager?
        val productsRecyclerView = view?.findViewById<RecyclerView>(R.id.productsRecyclerView)
        productsRecyclerView?.adapter = productsAdapter
        // Product grid has 4 columns on tablets and 2 on phones.
        val horizontalSpanCount = if (activity.isTablet()) 4 else 2
        productsLayoutManager = GridLayoutManager(activity, horizontalSpanCount)
        productsRecyclerView?.layoutManager = productsLayoutManager
        // Tells RecyclerView that item changes never resize the list itself, so it can skip a full
        // relayout on updates.
        productsRecyclerView?.setHasFixedSize(true)
        // The blocking view covers the products; a tap on it is passed to the presenter instead of
        // reaching the grid.
        view?.findViewById<View>(R.id.productsBlockingView)?.setOnClickListener { _ ->
            presenter.onBlockViewClicked()
        }
        // Search and options buttons are shown only on tablets, though their click listeners are
        // set on every device.
        view?.findViewById<View>(R.id.searchView)?.isVisible = requireContext().isTablet()
        view?.findViewById<View>(R.id.searchView)?.setOnClickListener { _ ->
            presenter.onSearchClicked()
        }
        view?.findViewById<View>(R.id.productsOptionsView)?.isVisible = requireContext().isTablet()
        view?.findViewById<View>(R.id.productsOptionsView)?.setOnClickListener { _ ->
            presenter.onOptionsClicked()
        }
        view?.findViewById<View>(R.id.addItemView)?.setOnSafeClickListener {
            presenter.onCreateNewItemClicked()
        }
    }

    /**
     * Setting the text fires onTextChanged on any attached watcher, so the presenter also gets
     * onSkuScanned with an empty string.
     */
    override fun clearSkuReaderText() {
        view?.findViewById<EditText>(R.id.skuReaderView)?.setText("")
    }

    override fun setSkuReaderVisibility(visible: Boolean) {
        if (visible) showSkuReader() else hideSkuReader()
    }

    private fun hideSkuReader() {
        view?.findViewById<EditText>(R.id.skuReaderView)?.isVisible = false
    }

    private fun showSkuReader() {
        val skuReaderView = view?.findViewById<EditText>(R.id.skuReaderView)
        skuReaderView?.isVisible = true
        // Every text change reports the whole current field content, not just the new characters,
        // so the presenter sees each growing prefix of a code.
        skuReaderView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                findPresenter().onSkuScanned(view?.findViewById<EditText>(R.id.skuReaderView)?.text?.toString().orEmpty())
            }
        })
        // The field takes focus first, then the soft keyboard is hidden for whatever view now has
        // focus, so input goes to the field with no on-screen keyboard shown.
        skuReaderView?.requestFocus()
        val view = activity?.currentFocus
        if (view != null) {
            val imm: InputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Hands over a parked order exactly once and clears it; only when nothing is parked does the
     * presenter check whether blocking is needed.
     */
    override fun onStart() {
        super.onStart()
        val forPresenter = orderForPresenter
        if (forPresenter != null) {
            presenter.updateCurrentOrder(forPresenter)
            orderForPresenter = null
        } else {
            presenter.handleBlockingNeed()
        }
    }

    override fun showCategories(categories: List<Category>?, pickedPosition: Int?) {
        categoriesAdapter?.setData(categories, pickedPosition)
        // The search bar is shown only when at least one category exists; null or an empty list
        // hides it.
        view?.findViewById<View>(R.id.searchProductsView)?.isVisible = !categories.isNullOrEmpty()
    }

    override fun showProducts(products: List<Product>?, showPrice: Boolean) {
        productsAdapter?.setData(products, showPrice)
    }

    override fun setEmptyCategoriesViewVisibility(
        visible: Boolean,
        businessType: String?
    ) {
        view?.findViewById<View>(R.id.emptyProductsAndCategoriesView)?.isVisible = visible
        // The search bar follows the empty state here, so whichever of this call and
        // showCategories runs last decides its visibility.
        view?.findViewById<View>(R.id.searchProductsView)?.isVisible = visible
        // A null business type keeps the current image; an unmatched name clears it to
        // transparent. Matching is by the enum constant's name, e.g. "Retail" gives the shop
        // image.
        if (businessType != null) {
            val bitmapResId = when (businessType) {
                BusinessType.FoodAndBusiness.name -> R.drawable.emptystate_food
                BusinessType.Retail.name -> R.drawable.emptystate_shop
                else -> android.R.color.transparent
            }
            view?.findViewById<ImageView>(R.id.emptyStateImageView)?.setImageResource(bitmapResId)
        }
    }

    override fun updateCategory(category: Category) {
        categoriesAdapter?.updateCategory(category)
    }

    override fun setPickedCategory(id: Long) {
        categoriesAdapter?.setPickedCategory(id)
    }

    override fun addOrderItem(orderItemDB: OrderItemDB) {
        parent?.addOrderItem(orderItemDB)
    }

    override fun showOrderItemDialog(startpointProduct: Product) {
        // The old dialog's dismiss listener is removed before dismissing it, so closing it here
        // does not trigger its callback.
        orderItemDialog?.onDismissListener = null
        orderItemDialog?.dismiss()
        orderItemDialog = OrderItemDialog()
        // Only a modification reports back, passing the product the dialog was opened from.
        orderItemDialog?.onModifyListener = Runnable {
            presenter.onDismissOrderItemDialog(startpointProduct)
        }
        orderItemDialog?.show(childFragmentManager, OrderItemDialog::class.java.name)
    }

    override fun updateProductOnPosition(position: Int) {
        // Rebinds a single grid cell at that adapter position without reloading the list.
        productsAdapter?.notifyItemChanged(position)
    }

    override fun updateProduct(product: Product) {
        productsAdapter?.updateProduct(product)
    }

    /**
     * Left empty, so presenter calls to show or hide this progress bar have no effect.
     */
    override fun setProductsProgressbarVisibility(visible: Boolean) {
    }

    override fun setFullScreenProgressbarVisibility(visible: Boolean) {
    }

    fun setCurrentOrder(order: Order?) {
        // If the presenter is not injected yet, the order is parked. A parked null counts as
        // nothing pending, so onStart then runs the blocking check instead.
        if (::presenter.isInitialized) {
            presenter.updateCurrentOrder(order)
        } else {
            orderForPresenter = order
        }
    }

    /**
     * Needs the injected presenter; calling before injection throws
     * UninitializedPropertyAccessException.
     */
    fun onOrderForPresenterUpdated() {
        presenter.onOrderUpdated()
    }

    override fun setBlockingViewVisibility(visible: Boolean) {
        view?.findViewById<View>(R.id.productsBlockingView)?.isVisible = visible
    }

    override fun showCustomOrderItemView() {
        customOrderItemDialog?.dismiss()
        customOrderItemDialog = CustomOrderItemDialog()
        customOrderItemDialog?.parentView = object : CustomOrderItemDialogParentView {
            override fun onCustomOrderItemFormed(orderItem: OrderItemDB) {
                presenter.onCustomOrderItemCreated(orderItem)
            }
        }
        customOrderItemDialog?.show(
            childFragmentManager,
            CustomOrderItemDialog::class.java.name
        )
    }

    override fun showProductsSearchView() {
        searchDialog?.dismiss()
        // This fragment is passed as the dialog's SearchDialogParentView, so a pick comes back
        // through onSuccessfulyPicked.
        searchDialog = SearchDialog.createInstance(this)
        searchDialog?.show(
            childFragmentManager,
            SearchDialog::class.java.name
        )
    }

    // Also found by a search dialog recreated in this fragment, which has lost its parent.
    override fun onSuccessfulyPicked() {
        // Forwards the pick so the presenter can react to the order item the search added.
        presenter.onProductSearchPickedOrderItem()
    }

    override fun showOptionsDialog() {
        optionsDialog?.dismiss()
        // A single option, so only index 0 (edit) is handled and any other index is ignored.
        val options = listOf(
            getString(R.string.edit_menu)
        )
        // Needs an attached activity; the non-null cast throws if activity is null.
        optionsDialog = MaterialDialog(activity as Activity).also {
            it.listItems(items = options) { dialog, index, text ->
                when (index) {
                    0 -> findPresenter().onEditProductsOptionClicked()
                }
            }
            it.show()
        }
    }

    override fun showOrderItemQuantityPickerDialog(
        orderItemDB: OrderItemDB,
        baseProduct: Product
    ) {
        quantityDialog?.dismiss()
        // The dialog starts at quantity "1.00". The entered value comes back as an unparsed
        // string, together with the item and its product. The item's own flag decides whether
        // manual entry is blocked.
        quantityDialog = QuantityDialog.createInstance(
            currentQuantity = "1.00", parentView = object : QuantityParentView {
                override fun onQuantityEntered(quantity: String) {
                    presenter.onOrderItemQuantityEntered(orderItemDB, baseProduct, quantity)
                }
            },
            blockManualEntering = orderItemDB.enterWeightManuallyDisabled
        )
        quantityDialog?.show(childFragmentManager, QuantityDialog::class.java.name)
    }

    override fun removeLastOrderItemWithProductId(productId: Long) {
        parent?.onRemoveLastAddedOrderItemProductId(productId)
    }

    override fun openMenuEditView() {
        // Without a host, the fragment opens the edit screen itself. With a host, the decision is
        // left to the parent.
        if (parent == null) {
            val editProductsActivityIntent = Intent(activity, ProductsEditActivity::class.java)
            activity?.startActivity(editProductsActivityIntent)
        } else {
            parent?.onMenuEditOpeningRequested()
        }
    }
}
