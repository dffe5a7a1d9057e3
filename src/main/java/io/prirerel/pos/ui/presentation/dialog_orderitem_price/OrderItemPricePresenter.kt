/*
 * Loads the order item being edited once, when the first view attaches, and sends its total and
 * discounts to the dialog. Discount fields are turned into percentages with two decimals, and only
 * positive ones are shown. If loading fails, the dialog is closed and the error message is shown
 * as a toast.
 */
package io.prirerel.pos.ui.presentation.dialog_orderitem_price

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import org.koin.core.component.inject
import java.math.BigDecimal
import java.math.RoundingMode

@InjectViewState
class OrderItemPricePresenter : BasePresenter<OrderItemPriceView>(){

    private val orderInteractor: OrdersInteractor by inject()


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData(){
        addDisposable(
            orderInteractor.getEditableOrderItem()
                .subscribe(
                    ::showOrderItemPriceDetails,
                    {
                        // The view is closed before the toast is shown.
                        viewState.closeView()
                        viewState.showErrorToast(it.message)
                    }
                )
        )
    }

    private fun showOrderItemPriceDetails(orderItemDB: OrderItemDB) {
        viewState.showPrice(orderItemDB.getFormattedPriceTotal())

        // The stored discount is a fraction, so it is scaled by 100. For example, 0.155 becomes
        // 15.50 and is shown as "-15.50%".
        val loyaltyDiscount = BigDecimal(orderItemDB.discountPercent).multiply(BigDecimal("100"))
            .setScale(2, RoundingMode.HALF_UP)

        // A missing promo or voucher discount counts as zero, which keeps its row hidden.
        val promoDiscount = BigDecimal(orderItemDB.promoDiscount ?: "0.00")
            .multiply(BigDecimal("100"))
            .setScale(2, RoundingMode.HALF_UP)

        val voucherDiscount = BigDecimal(orderItemDB.voucherDiscount ?: "0.00")
            .multiply(BigDecimal("100"))
            .setScale(2, RoundingMode.HALF_UP)

        // The comparison ignores scale, so 0.00 counts as zero. Zero and negative discounts are
        // never shown.
        if(loyaltyDiscount > BigDecimal.ZERO){
            viewState.showLoyaltyDiscount("-$loyaltyDiscount%")
        }

        if(promoDiscount > BigDecimal.ZERO){
            viewState.showPromoDiscount("-$promoDiscount%")
        }

        if(voucherDiscount > BigDecimal.ZERO){
            viewState.showVoucherDiscount(orderItemDB.voucherName ?: "", "-$voucherDiscount%")
        }

    }

}
