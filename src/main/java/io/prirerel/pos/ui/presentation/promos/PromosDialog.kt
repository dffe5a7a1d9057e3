/*
 * Promo picking dialog whose PromosView methods are called by the presenter. It shows a gift
 * product list whose picks go to onGiftProductPicked. It also shows an order item dialog whose
 * modify callback calls onOrderItemPropertyOptionsPicked. sendPickedPromo forwards the final promo
 * and gift items to parentView, which the host sets.
 */
package io.prirerel.pos.ui.presentation.promos

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog
import io.prirerel.pos.ui.presentation.promos.adapters.PromosAdapter

class PromosDialog : BaseDialog<PromosView, PromosPresenter>(), PromosView {

    var parentView: PromoParentView? = null
    @InjectPresenter
    lateinit var presenter: PromosPresenter

    private var productPickerDialog: MaterialDialog? = null
    private var orderItemDialog: OrderItemDialog? = null
    private var adapter: PromosAdapter? = null

    override fun getViewID(): Int {
        return R.layout.dialog_promos
    }

    override fun findPresenter(): PromosPresenter {
        return presenter
    }

    override fun initView() {

    }

    override fun showProductPickerDialog(products: List<ProductDB>) {
        // Dismissing the previous picker first keeps at most one picker open.
        productPickerDialog?.dismiss()
        // This throws if the dialog has no activity. A null product name is listed as "Product".
        // The list keeps its order, so the clicked index maps back into products. Cancelling the
        // picker closes this whole dialog.
        productPickerDialog = MaterialDialog(activity!!)
            .title(R.string.add_products_to_applypromo)
            .onCancel { closeView() }
            .listItems(items = products.map { it.name ?: "Product" }) { _, index, _ ->
                presenter.onGiftProductPicked(products[index])
            }
        productPickerDialog?.show()
    }

    override fun showOrderItemView() {
        orderItemDialog?.dismiss()
        orderItemDialog = OrderItemDialog()
        orderItemDialog?.onModifyListener = Runnable {
            presenter.onOrderItemPropertyOptionsPicked()
        }
        // The order item dialog is hosted in this dialog's child fragment manager.
        orderItemDialog?.show(childFragmentManager, OrderItemDialog::class.java.name)
    }

    override fun sendPickedPromo(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>) {
        // If parentView was never set, the result is dropped.
        parentView?.onPromoPicked(promo, pickedGiftProducts)
    }

}
