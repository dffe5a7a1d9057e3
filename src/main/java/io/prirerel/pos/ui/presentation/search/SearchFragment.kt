/*
 * Hosts the same product search as a full screen inside an activity. Typing sends the whole query
 * to the presenter, and results, the progress overlay and order item editors come back through the
 * view methods. An edit saved in the editor is reported back with the same order item. A
 * successful pick finishes the hosting activity with RESULT_OK instead of notifying a parent.
 * Unlike the dialog, the fragment does not size a window or force the keyboard; it only focuses
 * the query field at once.
 */
package io.prirerel.pos.ui.presentation.search

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.search.adapters.ProductsAdapter
import io.prirerel.pos.ui.presentation.search.adapters.ProductsAdapterOnClickListener

class SearchFragment: BaseFragment<SearchView, SearchPresenter>(), SearchView, TextWatcher {

    companion object {
        val PRODUCT_KEY = "PRODUCT_KEY"
    }

    @InjectPresenter lateinit var presenter: SearchPresenter

    override fun findPresenter(): SearchPresenter {
        return presenter
    }

    private var adapter: ProductsAdapter? = null
    private var orderItemDialog: OrderItemDialog? = null

    override fun initView() {
        // The presenter must also implement the adapter's click listener, or the cast throws.
        adapter =
            ProductsAdapter(presenter as ProductsAdapterOnClickListener)
        requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).layoutManager =
            LinearLayoutManager(activity)

        // Removing the watcher before adding it keeps one registration if initView runs again.
        requireView().findViewById<EditText>(R.id.searchQueryView).removeTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.searchQueryView).addTextChangedListener(this)
        // The view is already attached here, so focus needs no delay.
        requireView().findViewById<EditText>(R.id.searchQueryView).requestFocus()
        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener {
            // Routes through the activity's back handling, the same path as the system back
            // button.
            activity?.onBackPressed()
        }
    }

    override fun getViewID(): Int {
        return R.layout.search_fragment
    }

    override fun showProducts(products: List<Product>) {
        adapter?.setProducts(products)
    }

    override fun setPickedResultAndClose() {
        // The result must be set before finish so the starting activity receives RESULT_OK. No
        // data intent is attached.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun setProgressbarVisibility(isVisible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.progressHoverView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Sends the full current text on every change, including deletions.
        val searchQuery = requireView().findViewById<EditText>(R.id.searchQueryView).text.toString()
        presenter.onSearchQueryUpdate(searchQuery)
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun showOrderItemDialog(orderItemDB: OrderItemDB) {
        // A new editor is created on each call. Its listener reports back this call's order item.
        orderItemDialog = OrderItemDialog()
        orderItemDialog?.onModifyListener = Runnable {
            presenter.onOrderItemUpdated(orderItemDB)
        }
        orderItemDialog?.show(childFragmentManager, OrderItemDialog::class.java.name)
    }
}
