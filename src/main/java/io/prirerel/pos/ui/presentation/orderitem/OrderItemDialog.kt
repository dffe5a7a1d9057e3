/*
 * Shows one order item in a non-fullscreen dialog. The presenter pushes the title, price and
 * property list into it, and an OrderItemContentAdapter built with the presenter renders those
 * properties. Modify passes the adapter's remarks to the presenter. The presenter validates them
 * and then calls notifyParentAboutModifyingButtonClickAndClose. The three Runnable fields let the
 * host react to modify, cancel and dismiss.
 */
package io.prirerel.pos.ui.presentation.orderitem

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.orderitem.adapters.OrderItemContentAdapter
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

class OrderItemDialog : BaseDialog<OrderItemView, OrderItemPresenter>(), OrderItemView {
    /**
     * Runs only after the presenter's validation passes, just before the dialog closes.
     */
    var onModifyListener: Runnable? = null
    var onCancelListener: Runnable? = null
    var onDismissListener: Runnable? = null
    private var adapter: OrderItemContentAdapter? = null

    @InjectPresenter
    lateinit var presenter: OrderItemPresenter
    override fun findPresenter(): OrderItemPresenter {
        return presenter
    }

    override fun initView() {
        isCancelable = true
        // The remarks are read from the adapter at click time, so they include whatever the user
        // typed into the list.
        view!!.findViewById<RobotoBoldTextView>(R.id.modifyView).setOnClickListener(View.OnClickListener { presenter.onModifyClicked(adapter?.getRemarks().toString()) })
        // The host's cancel callback runs before the presenter closes the view.
        view!!.findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener(View.OnClickListener {
            if (onCancelListener != null) {
                onCancelListener!!.run()
            }
            presenter.onCancelClicked()
        })
        // The presenter is passed in as the adapter's collaborator; it implements
        // OnItemClickListener and reprices in onPropertyUpdated.
        adapter = OrderItemContentAdapter(presenter)
        view!!.findViewById<RecyclerView>(R.id.extrasRecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.extrasRecyclerView).layoutManager = LinearLayoutManager(getActivity())
    }

    /**
     * The dismiss callback runs after the base dismissal, whichever button or gesture closed the
     * dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (onDismissListener != null) {
            onDismissListener!!.run()
        }
    }

    override fun getViewID() = R.layout.dialog_orderitem

    override fun fullscreenDialog(): Boolean {
        return false
    }

    override fun showOrderItemProperties(orderItemProperties: List<OrderItemPropertyDB>, remarks: String) {
        // Does nothing if called before initView has created the adapter.
        adapter?.setData(orderItemProperties, remarks)
    }

    override fun showTitle(title: String) {
        (view!!.findViewById<View?>(R.id.name) as RobotoMediumTextView).text = title
    }

    override fun setPrice(priceLine: String) {
        (view!!.findViewById<View?>(R.id.price) as RobotoBoldTextView).text = priceLine
    }

    /**
     * The host's modify callback runs before closeView, so the host is notified while the dialog
     * is still open.
     */
    override fun notifyParentAboutModifyingButtonClickAndClose() {
        if (onModifyListener != null) {
            onModifyListener!!.run()
        }
        closeView()
    }
}
