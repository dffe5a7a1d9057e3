/*
 * Shows payment methods and groups in a dialog list and passes a picked method's name to an
 * optional parent. initView connects a RecyclerView to a PaymentMethodsAdapter that sends clicks
 * to the presenter from findPresenter. That presenter then calls showPaymentMethods to fill the
 * list and sendPickedPaymentMethodToParent when a method is chosen.
 */
package io.prirerel.pos.ui.presentation.payment_method

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.payment_method.adapters.PaymentMethodsAdapter
import io.prirerel.pos.ui.presentation.payment_method.entities.Group

abstract class BasePaymentMethodDialog : BaseDialog<PaymentMethodView, BasePaymentMethodPresenter>(), PaymentMethodView {

    private var adapter: PaymentMethodsAdapter? = null

    var parentView: PaymentMethodPickParentView? = null

    override fun getViewID() = R.layout.dialog_payment_method

    override fun showPaymentMethods(paymentMethods: List<PaymentMethodDB>, groups: List<Group>) {
        // Data that arrives before initView has created the adapter is dropped, because adapter is
        // still null.
        adapter?.setData(paymentMethods, groups)
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.paymentMethodsRecyclerView).layoutManager = LinearLayoutManager(activity)
        // The adapter reports clicks to this presenter, so findPresenter must return it by the
        // time initView runs, or the !! throws.
        adapter = PaymentMethodsAdapter(findPresenter()!!)
        requireView().findViewById<RecyclerView>(R.id.paymentMethodsRecyclerView).adapter = adapter
    }

    /**
     * With no parentView set the pick is ignored.
     */
    override fun sendPickedPaymentMethodToParent(paymentName: String) {
        parentView?.onPaymentPicked(paymentName)
    }

}
