/*
 * Shows a product search as a dialog sized to the screen. Each edit of the query field sends the
 * full text to the presenter, and the presenter's view calls fill the list, toggle the progress
 * overlay or open an order item editor. An edit saved in that editor is reported back to the
 * presenter with the same order item. When the presenter signals a pick, the dialog notifies a
 * parent and dismisses itself. initView wires the views, and onStart fixes the window size each
 * time the dialog starts.
 */
package io.prirerel.pos.ui.presentation.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.search.adapters.ProductsAdapter
import io.prirerel.pos.ui.presentation.search.adapters.ProductsAdapterOnClickListener

class SearchDialog: BaseDialog<SearchView, SearchPresenter>(), SearchView, TextWatcher {

    companion object {
        /**
         * Takes an optional parent to notify on a pick. Null is allowed, and
         * setPickedResultAndClose then falls back to the parent fragment or the activity.
         */
        fun createInstance(
            parentView: SearchDialogParentView?
        ): SearchDialog {
            val dialog = SearchDialog()
            // The parent is kept in this field; after recreation it is looked up from the hosting
            // fragment or activity when a pick is reported.
            dialog.parentView = parentView
            return dialog
        }
    }

    /**
     * Injected by the MVP library's annotation and handed to the base class through findPresenter.
     */
    @InjectPresenter lateinit var presenter: SearchPresenter

    override fun findPresenter(): SearchPresenter {
        return presenter
    }

    private var adapter: ProductsAdapter?    = null
    var parentView:      SearchDialogParentView?        = null
    private var orderItemDialog: OrderItemDialog? = null

    override fun initView() {
        // The presenter must also implement ProductsAdapterOnClickListener, or this cast throws.
        // Row taps then go straight to the presenter.
        adapter =
            ProductsAdapter(presenter as ProductsAdapterOnClickListener)
        requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).layoutManager = LinearLayoutManager(
            activity
        )

        // Removing the watcher before adding it keeps a single registration if initView runs again
        // on the same field, so a keystroke never reaches the presenter twice.
        requireView().findViewById<EditText>(R.id.searchQueryView).removeTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.searchQueryView).addTextChangedListener(this)

        // the view may already be gone when the delayed focus request runs
        requireView().findViewById<EditText>(R.id.searchQueryView).postDelayed({
            view?.findViewById<EditText>(R.id.searchQueryView)?.requestFocus()
        },800L)
        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener {
            dismiss()
        }
        // Shown without waiting for the delayed focus request.
        showKeyboard()
    }

    private fun showKeyboard() {
        // Needs an attached activity, because the non-null cast throws when activity is null.
        val imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // toggleSoftInput hides the keyboard again if it is already showing.
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,0
        )
    }

    override fun getViewID(): Int {
        return R.layout.search_fragment
    }

    override fun onStart() {
        super.onStart()
        validateSize()
    }

    /**
     * Each side is the smaller of its dimension resource and 90% of the screen. On a 1080x1920
     * screen that is 972x1728, and each value is then capped by its resource.
     */
    private fun validateSize() {
        val dialogMaxWidth = resources.getDimensionPixelSize(R.dimen.dp350dp)
        val dialogMaxHeight = resources.getDimensionPixelSize(R.dimen.dp550)

        val m = DisplayMetrics()
        // Without an activity the metrics stay zero, so both sizes come out as 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(m)
        val sWidth: Int = m.widthPixels
        val sHeight: Int = m.heightPixels

        val dialogWidth = Math.min(dialogMaxWidth, (sWidth * 0.9).toInt())
        val dialogHeight = Math.min(dialogMaxHeight, (sHeight * 0.9).toInt())

        // Sizes are in pixels. This runs in onStart, where the dialog's window is available.
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun showProducts(products: List<Product>) {
        adapter?.setProducts(products)
    }

    override fun setPickedResultAndClose() {
        // The lookup order is the explicit field, then the parent fragment, then the activity. If
        // none of them implements the interface, no one is notified, but the dialog still
        // dismisses.
        val parent = parentView
            ?: (parentFragment as? SearchDialogParentView)
            ?: (activity as? SearchDialogParentView)
        parent?.onSuccessfulyPicked()
        dismiss()
    }

    override fun setProgressbarVisibility(isVisible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.progressHoverView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the whole field rather than the changed span, so deletions also send the full
        // current query.
        val searchQuery = requireView().findViewById<EditText>(R.id.searchQueryView).text.toString()
        presenter.onSearchQueryUpdate(searchQuery)
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun showOrderItemDialog(orderItemDB: OrderItemDB) {
        // Each call creates a fresh editor and replaces the field. The listener captures this
        // call's order item.
        orderItemDialog = OrderItemDialog()
        orderItemDialog?.onModifyListener = Runnable {
            presenter.onOrderItemUpdated(orderItemDB)
        }
        // Using the child manager ties the editor to this dialog's lifecycle.
        orderItemDialog?.show(childFragmentManager, OrderItemDialog::class.java.name)
    }
}
