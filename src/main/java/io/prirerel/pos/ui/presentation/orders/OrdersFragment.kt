/*
 * The current table's open orders are shown in a ViewPager, and each page's requests are routed
 * from here. When parentView is set, a request goes to it; otherwise this fragment starts an
 * activity for a result and stores the asking page in requestingView. onActivityResult then maps
 * the request code back to a callback on that page. Split and table-swap requests go through the
 * presenter, which answers with showOrderSplit or closeView.
 */
package io.prirerel.pos.ui.presentation.orders

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderActivity
import io.prirerel.pos.ui.presentation.orders.adapters.OrdersListAdapter
import io.prirerel.pos.ui.presentation.orders.order.OrderFragment
import io.prirerel.pos.ui.presentation.orders.order.OrderViewParent
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoActivity
import io.prirerel.pos.ui.presentation.payment.PaymentActivity
import io.prirerel.pos.ui.presentation.split_order.SplitOrderFragment
import io.prirerel.pos.ui.presentation.split_order.SplitOrderParentView
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity

/**
 * The open orders of the picked table, one page per order. On tablets the parent view opens the
 * screens an order asks for; on phones this screen starts them and passes their results back to
 * the page that asked.
 */
class OrdersFragment : BaseFragment<OrdersView, OrdersPresenter>(), OrdersView, OrderViewParent {

    /**
     * Request codes are the constants' ordinals (PAYMENT 0, EDIT 1, ORDERS_BY_LEGAL_INFO 2,
     * TABLE_PICK 3), so reordering the constants changes which code onActivityResult matches.
     */
    private enum class RequestCodes {
        PAYMENT, EDIT, ORDERS_BY_LEGAL_INFO, TABLE_PICK
    }

    @InjectPresenter
    lateinit var presenter: OrdersPresenter

    var parentView: OrdersParentView? = null

    private var adapter: OrdersListAdapter? = null
    /**
     * This is the page that asked for the last payment, edit or legal-info screen; only an
     * OrderFragment here receives the result callbacks.
     */
    private var requestingView: Fragment? = null
    /**
     * It is set before the table picker starts and read when its result arrives; a pick result is
     * dropped while it is null.
     */
    private var orderIdToSwapTable: String? = null

    override fun getViewID(): Int = R.layout.fragment_orders

    override fun findPresenter(): OrdersPresenter = presenter

    override fun initView() {
        adapter = OrdersListAdapter(this, requireActivity(), childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).adapter = adapter
    }

    override fun showOrders(ids: List<String>) {
        // Orders that arrive before initView are dropped, since adapter is still null then.
        adapter?.setData(ids)
    }

    override fun onCloseView(orderId: String) {
        adapter?.removeId(orderId)
        // A null adapter counts as zero pages, so it also closes the screen.
        if ((adapter?.count ?: 0) == 0) closeView()
    }

    override fun onNextClicked(currentId: String) {
        // Paging is by position only: the pager's current item moves one step to the right.
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).apply { currentItem += 1 }
    }

    override fun onPrevClicked(currentId: String) {
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).apply { currentItem -= 1 }
    }

    override fun onSplitOrderClicked(orderId: String) {
        // The parent's call returns Unit, which is not null, so the presenter is asked only when
        // parentView is null.
        parentView?.onSplitOrderClicked(orderId) ?: presenter.onSplitOrderClicked(orderId)
    }

    /**
     * Phone: the split screen over this one; closing it comes back to the table's orders.
     */
    override fun showOrderSplit() {
        val fragment = SplitOrderFragment()
        fragment.parentView = object : SplitOrderParentView {
            override fun onSplitOrderClosed() {
                // Popping reverses the transaction's hide and add, so the orders show again before
                // the presenter reloads them.
                parentFragmentManager.popBackStack()
                presenter.onSplitOrderClosed()
            }
        }
        // Hiding rather than replacing keeps this fragment and its pages alive under the split
        // screen, and the back stack entry lets the system back button undo it too.
        parentFragmentManager.beginTransaction().hide(this).add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    override fun onSummaryClicked(orderId: String) {
        val pager = requireView().findViewById<ViewPager>(R.id.ordersViewPager)
        // instantiateItem gives the page at the current position. If that is not a Fragment, this
        // fragment becomes the requester, and edit results then reach no page because
        // onActivityResult accepts only an OrderFragment.
        val page = adapter?.instantiateItem(pager, pager.currentItem) as? Fragment ?: this
        showEditView(page, orderId)
    }

    override fun onSwapTableClicked(orderId: String) {
        // The id is stored until the picker returns, because the picked table arrives in
        // onActivityResult without the order id.
        orderIdToSwapTable = orderId
        parentView?.onSwapTableClicked(orderId)
            ?: startActivityForResult(Intent(activity, TablePickActivity::class.java), RequestCodes.TABLE_PICK.ordinal)
    }

    override fun onMergeOrdersClicked() {
        parentView?.openMergeOrdersView() ?: startActivity(Intent(activity, MergeOrderActivity::class.java))
    }

    override fun showPaymentView(originalView: Fragment) {
        // This is stored on both the parent and activity paths, but it is read back only in
        // onActivityResult.
        requestingView = originalView
        parentView?.onPaymentViewRequest()
            ?: startActivityForResult(Intent(activity, PaymentActivity::class.java), RequestCodes.PAYMENT.ordinal)
    }

    override fun showEditView(originalView: Fragment, orderId: String) {
        requestingView = originalView
        // The order id goes to the editor as an extra under the name of
        // EditableOrderActivity.KEYS.ORDER_ID.
        parentView?.onEditViewRequested(orderId) ?: startActivityForResult(
            Intent(activity, EditableOrderActivity::class.java).putExtra(EditableOrderActivity.KEYS.ORDER_ID.name, orderId),
            RequestCodes.EDIT.ordinal
        )
    }

    override fun showOrdersByLegalInfoView(originalView: Fragment) {
        requestingView = originalView
        parentView?.onOrdersByLegalInfoViewRequested() ?: startActivityForResult(
            Intent(activity, OrdersByLegalInfoActivity::class.java), RequestCodes.ORDERS_BY_LEGAL_INFO.ordinal
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A table pick left with back carries no table (0) and moves nothing.
        val pickedTableId = data?.getLongExtra(TablePickActivity.KEYS.TABLE_ID.name, 0L) ?: 0L
        // For TABLE_PICK with a table, an unset orderIdToSwapTable ends the whole method through
        // return. Otherwise the presenter moves the order, and the when below finds no branch for
        // this code.
        if (requestCode == RequestCodes.TABLE_PICK.ordinal && pickedTableId != 0L) presenter.onTablePicked(orderIdToSwapTable ?: return, pickedTableId)
        // Results for a requester that is not an OrderFragment, or for no requester, stop here.
        val page = requestingView as? OrderFragment ?: return
        // A cancelled screen changes nothing on the page.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            RequestCodes.PAYMENT.ordinal -> page.onOrderPaid()
            RequestCodes.ORDERS_BY_LEGAL_INFO.ordinal -> page.onOrdersByLegalInfoSplittedCurrentAndPaidIt()
            // Deletion is checked before payment, so an intent with both flags true reports only
            // the deletion. With neither flag set, the page is told the order was updated.
            RequestCodes.EDIT.ordinal -> when {
                data?.getBooleanExtra(EditableOrderActivity.KEYS.ORDER_DELETED_SUCCESSFULLY.name, false) == true -> page.onOrderDeleted()
                data?.getBooleanExtra(EditableOrderActivity.KEYS.ORDER_PAID_SUCCESSFULLY.name, false) == true -> page.onOrderPaid()
                else -> page.onOrderUpdated()
            }
        }
    }

    override fun closeView() {
        // The parent's Unit result is non-null, so the activity is finished with RESULT_OK only
        // when parentView is null.
        parentView?.onCloseOrdersView() ?: activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }
}
