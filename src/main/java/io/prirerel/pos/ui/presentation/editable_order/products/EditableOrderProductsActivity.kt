/*
 * Every click and dialog result is passed to the presenter, and the presenter calls back the View
 * methods here to open dialogs, show the summary and progress, and finish. The activity hosts a
 * ProductsFragment whose picks arrive through addOrderItem and
 * onRemoveLastAddedOrderItemProductId. It also opens EditableOrderActivity for the order's details
 * and reads that result in onActivityResult. The confirmation, search and remarks dialogs each get
 * a parent that routes their result back to the presenter. The activity finishes with RESULT_OK,
 * adding a flag when the order was deleted.
 */
package io.prirerel.pos.ui.presentation.editable_order.products

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksDialog
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksParentView
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationParentView
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity
import io.prirerel.pos.ui.presentation.products.ProductsFragment
import io.prirerel.pos.ui.presentation.products.ProductsParentView
import io.prirerel.pos.ui.presentation.search.SearchDialog
import io.prirerel.pos.ui.presentation.search.SearchDialogParentView

/**
 * The product menu over the order under editing (an order for a table): picked products go into
 * the order, the summary bar opens the order's details.
 */
class EditableOrderProductsActivity : BaseActivity<EditableOrderProductsView, EditableOrderProductsPresenter>(),
    EditableOrderProductsView, ProductsParentView, SearchDialogParentView {

    @InjectPresenter
    lateinit var presenter: EditableOrderProductsPresenter

    /**
     * Created in initView with this activity as its parent; setOrderForProductsView does nothing
     * while it is null.
     */
    private var productsFragment: ProductsFragment? = null
    /**
     * Holds only the dialog this activity showed last; setProgressbarVisibility also looks one up
     * by tag in the fragment manager.
     */
    private var progressDialog: ProgressDialog? = null

    override fun getViewID(): Int = R.layout.activity_editable_order_products

    override fun findPresenter(): EditableOrderProductsPresenter = presenter

    override fun initView() {
        productsFragment = ProductsFragment().also { it.parent = this }
        // replace leaves this fragment as the only one in productsContainer; commit runs
        // asynchronously, so the fragment is not attached yet when initView returns.
        supportFragmentManager.beginTransaction().replace(R.id.productsContainer, productsFragment!!).commit()
        // The back view and the system back button both go through cancelClicked.
        findViewById<View>(R.id.backView).setOnClickListener { presenter.cancelClicked() }
        findViewById<View>(R.id.searchView).setOnClickListener { presenter.onSearchClicked() }
        findViewById<View>(R.id.remarksView).setOnClickListener { presenter.onRemarksClicked() }
        findViewById<View>(R.id.summaryView).setOnClickListener { presenter.onTotalClicked() }
    }

    /**
     * super is not called, so the activity never finishes here on its own; leaving is up to the
     * presenter.
     */
    override fun onBackPressed() {
        presenter.cancelClicked()
    }

    override fun showEditableDetailsView() {
        // The result comes back in onActivityResult under REQUEST_CODE_EDIT.
        startActivityForResult(Intent(this, EditableOrderActivity::class.java), REQUEST_CODE_EDIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are ignored here once super has seen them.
        if (requestCode != REQUEST_CODE_EDIT) return
        // The first matching branch wins, and the deleted flag is checked whatever the resultCode.
        // With RESULT_OK, ORDER_UPDATED true goes to onOrderUpdated, and a missing or false flag
        // goes to onOrderSavedOrCanceled. Any other code, such as RESULT_CANCELED with null data,
        // also ends in onOrderUpdated.
        when {
            data?.getBooleanExtra(EditableOrderActivity.KEYS.ORDER_DELETED_SUCCESSFULLY.name, false) == true ->
                presenter.onOrderDeleted()
            resultCode == Activity.RESULT_OK && data?.getBooleanExtra(EditableOrderActivity.KEYS.ORDER_UPDATED.name, false) == true ->
                presenter.onOrderUpdated()
            resultCode == Activity.RESULT_OK -> presenter.onOrderSavedOrCanceled()
            else -> presenter.onOrderUpdated()
        }
    }

    override fun showSummaryInfo(total: String, itemsAmount: Int) {
        // For example, itemsAmount 3 and total "12.50" show "3  12.50", with two spaces between
        // them.
        findViewById<TextView>(R.id.summaryView).text = "$itemsAmount  $total"
    }

    /**
     * Any dialog already shown is dismissed first, either the one held here or one found by tag.
     * Showing twice therefore never stacks two dialogs, and passing false only dismisses.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: supportFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        // Cleared even when nothing was found, so the field never points to a dismissed dialog.
        progressDialog = null
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(supportFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun closeWithSuccessfulResult() {
        // Sets RESULT_OK with no Intent attached.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun closeWithDeleteOrderResult() {
        // Reuses EditableOrderActivity's ORDER_DELETED_SUCCESSFULLY key, the same one
        // onActivityResult above checks.
        setResult(Activity.RESULT_OK, Intent().putExtra(EditableOrderActivity.KEYS.ORDER_DELETED_SUCCESSFULLY.name, true))
        finish()
    }

    override fun setOrderForProductsView(order: Order?) {
        // Before initView has made the fragment, the call does nothing.
        productsFragment?.setCurrentOrder(order)
    }

    override fun showVoidOrderItemConfirmationDialog() {
        // The parent is an anonymous object, so the pin and remarks go straight to
        // presenter.onPinAndRemarksAfterOrderItemsCancelingEntered.
        VoidOrderItemsConfirmationDialog().apply {
            parentView = object : VoidOrderItemsConfirmationParentView {
                override fun onPinAndRemarksEntered(pin: String, remarks: String) =
                    this@EditableOrderProductsActivity.presenter.onPinAndRemarksAfterOrderItemsCancelingEntered(pin, remarks)
            }
        }.show(supportFragmentManager, VoidOrderItemsConfirmationDialog::class.java.name)
    }

    override fun showSearchView() {
        SearchDialog().apply {
            // The activity itself is the parent and answers through onSuccessfulyPicked.
            parentView = this@EditableOrderProductsActivity
        }.show(supportFragmentManager, SearchDialog::class.java.name)
    }

    // Also found by a search dialog recreated in this activity, which has lost its parent.
    override fun onSuccessfulyPicked() = presenter.onOrderItemReceivedFromSearch()

    override fun showRemarksView(remarks: String?) {
        RemarksDialog().apply {
            // The current remarks, possibly null, prefill the dialog; the entered text goes to
            // presenter.onRemarksEntered.
            injectedRemarks = remarks
            parentView = object : RemarksParentView {
                override fun onRemarksEntered(remarks: String) = this@EditableOrderProductsActivity.presenter.onRemarksEntered(remarks)
            }
        }.show(supportFragmentManager, RemarksDialog::class.java.name)
    }

    override fun addOrderItem(orderItemDB: OrderItemDB) {
        // Product picks are handed straight to the presenter; the activity keeps no copy.
        presenter.onAddOrderItem(orderItemDB)
    }

    override fun onRemoveLastAddedOrderItemProductId(productId: Long) {
        // Deciding which item to drop for that product id is left to the presenter; nothing
        // changes in this activity.
        presenter.onRemoveLastOrderItemByProductId(productId)
    }

    /**
     * Menu editing is not offered while an order is being edited.
     */
    override fun onMenuEditOpeningRequested() {
    }

    companion object {
        /**
         * Checked in onActivityResult; it is the only request started from this activity.
         */
        private const val REQUEST_CODE_EDIT = 1
    }
}
