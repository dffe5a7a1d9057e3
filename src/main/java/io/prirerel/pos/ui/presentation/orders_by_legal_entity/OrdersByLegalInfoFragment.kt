/*
 * Shows a pager of orders split by legal entity. It forwards the previous, next, close, payment
 * and paid callbacks from the order pages to its presenter, which answers through the view
 * methods. When parentView is set, closing and payment go to it; otherwise the fragment closes
 * itself or runs the given payment runnable. Each page selection tells the selected OrderFragment
 * that it is opening.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import android.app.Activity
import androidx.viewpager.widget.ViewPager

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.adapters.OrdersListAdapter
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderFragment
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderViewParent

class OrdersByLegalInfoFragment : BaseFragment<OrdersByLegalInfoView, OrdersByLegalInfoPresenter>(), OrdersByLegalInfoView, OrderViewParent, ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Pass null to make the fragment close itself and start payment directly.
         */
        fun newInstance(parentView: OrdersByLegalInfoParentView?): OrdersByLegalInfoFragment {
            return OrdersByLegalInfoFragment().apply {
                this.parentView = parentView
            }
        }
    }
    private var adapter: OrdersListAdapter? = null
    var parentView: OrdersByLegalInfoParentView? = null

    @InjectPresenter
    lateinit var presenter: OrdersByLegalInfoPresenter

    override fun findPresenter(): OrdersByLegalInfoPresenter {
        return presenter
    }

    override fun initView() {
        // Gives the adapter this fragment as the pages' parent, together with the child fragment
        // manager. The context!! call throws if the fragment is not attached.
        adapter = OrdersListAdapter(this, context!!, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).adapter = adapter

        // Removing the listener before adding it keeps a single registration if initView runs more
        // than once.
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).removeOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).addOnPageChangeListener(this)
    }

    override fun onPrevClicked(currentId: String) {
        presenter.onPrevOrderClicked(currentId)
    }

    override fun onNextClicked(currentId: String) {
        presenter.onNextClicked(currentId)
    }

    override fun onCloseView() {
        presenter.onCloseRequested()
    }

    /**
     * With a parentView, the parent decides how the screen closes.
     */
    override fun closeView() {
        if(parentView == null) {
            super.closeView()
        }else {
            parentView?.onCloseOrdersByLegalInfoView()
        }
    }

    override fun onPaymentViewRequested(runnableWhichStartsPaymentActivity: Runnable, order: Order) {
        presenter.onPaymentViewRequested(runnableWhichStartsPaymentActivity, order)
    }

    /**
     * The runnable runs only when there is no parentView. With a parentView, the parent handles
     * payment and the runnable is ignored.
     */
    override fun openPaymentView(runnableWhichStartsPaymentActivity: Runnable?) {
        if( parentView == null ) {
            runnableWhichStartsPaymentActivity?.run()
        } else {
            parentView?.onPaymentViewRequest()
        }
    }

    override fun showOrders(orders: List<Order>) {
        // Orders that arrive before initView creates the adapter are dropped.
        adapter?.setData(orders)
    }

    override fun setCurrentOrder(index: Int) {
        // Scrolls with animation, and the selection then reaches onPageSelected.
        requireView().findViewById<ViewPager>(R.id.ordersViewPager).setCurrentItem(index, true)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Asks the adapter for the page object at the selected position, and only an OrderFragment
        // is notified.
        val fragmentView = adapter?.instantiateItem(requireView().findViewById<ViewPager>(R.id.ordersViewPager), position)
        if( fragmentView != null && fragmentView is OrderFragment ) {
            fragmentView.onPageOpening()
        }
    }

    override fun onOrderPaidSuccessfully() {
        presenter.onOrderPaidSuccessfully()
    }

    /**
     * Only the standalone case sets RESULT_OK on the host activity. With a parentView this behaves
     * like closeView.
     */
    override fun closeViewWithSuccessfulResult() {
        if( parentView == null ) {
            activity?.setResult(Activity.RESULT_OK)
            super.closeView()
        }else {
            parentView?.onCloseOrdersByLegalInfoView()
        }
    }

    /**
     * The host activity calls this for its menu items, and the presenter decides what going back
     * means.
     */
    fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun getViewID(): Int {
        return R.layout.splitbylegalinfo
    }
}
