/*
 * Dialog form for adding an order item that is not taken from the catalogue: the user types a name
 * and a price. Add passes both texts to CustomOrderItemPresenter, which checks them and, if they
 * pass, calls sendOrderItemToParentViewAndCloseView with a built OrderItemDB. That item goes to
 * parentView, which must be set for it to be delivered; Cancel only closes the dialog.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextInputEditText

class CustomOrderItemDialog : BaseDialog<CustomOrderItemView, CustomOrderItemPresenter>(), CustomOrderItemView {

    var parentView: CustomOrderItemDialogParentView? = null

    @InjectPresenter
    lateinit var presenter: CustomOrderItemPresenter

    override fun findPresenter(): CustomOrderItemPresenter = presenter

    override fun getViewID(): Int = R.layout.dialog_custom_item

    override fun initView() {
        isCancelable = true
        // Both fields are read when Add is tapped, not when the view is set up, so the current
        // text is sent.
        view!!.findViewById<RobotoBoldTextView>(R.id.addView).setOnClickListener {
            presenter.onAddClicked(
                view!!.findViewById<RobotoRegularTextInputEditText>(R.id.name).text.toString(),
                view!!.findViewById<RobotoRegularTextInputEditText>(R.id.price).text.toString()
            )
        }
        view!!.findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener {
            presenter.onCancelClicked()
        }
    }

    /**
     * If parentView is null the item is dropped, yet the dialog still closes.
     */
    override fun sendOrderItemToParentViewAndCloseView(orderItem: OrderItemDB) {
        parentView?.onCustomOrderItemFormed(orderItem)
        closeView()
    }
}
