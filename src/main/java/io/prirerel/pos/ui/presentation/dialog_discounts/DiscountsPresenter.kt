/*
 * Runs a discounts dialog for the order under editing. It loads promotions into a DiscountsData
 * snapshot, then lets the user edit the percent or amount, pick preset shortcuts and add or remove
 * vouchers, all held in presenter state. The order itself changes only in onOkClicked, which
 * writes discounts, vouchers and promo state back into it in that order. Cancel closes without
 * writing anything.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_discounts.adapters.DiscountsOnClickListener
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Discounts
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.DiscountsData
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import org.koin.core.component.inject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList

@InjectViewState
class DiscountsPresenter : BasePresenter<DiscountsView>(), DiscountsOnClickListener {

    private val orderEditInteractor: OrderEditInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()
    private val voucherInteractor: VoucherInteractor by inject()
    private val promosInteractor: PromosInteractor by inject()
    /**
     * Stays null until the promotions call finishes. Methods that use data!! assume loadData has
     * already delivered a result.
     */
    private var data: DiscountsData? = null
    private var foundDiscountShortcutName: String? = null

    /**
     * Holds only vouchers fetched during this dialog session, and all of them are applied on OK.
     * Vouchers already on the order are read back from the order through DiscountsData(order).
     */
    private var foundVouchers = LinkedList<Voucher>()
    private var availablePromos = LinkedList<PromoDB>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With no order under editing, the dialog reports an error and closes instead of loading.
        orderEditInteractor.getOrderUnderEditing()?.let { loadData(it) }
                ?: run {
                    viewState.showErrorToast("no order found in local storage")
                    viewState.closeView()
                }
    }

    private fun loadData(order: Order) {
        addDisposable(promosInteractor.getPromotions().subscribe({
            availablePromos.clear()
            availablePromos.addAll(it)

            data = DiscountsData(order, discountManualEditingEnabled(), availablePromos)
            viewState.showData(data!!)
        }, {
            // If promotions fail to load, the data is built without promos so the dialog still
            // opens.
            data = DiscountsData(order, discountManualEditingEnabled())
            viewState.showData(data!!)
        }))
    }

    /**
     * Manual editing is allowed only when updates are enabled and no preset discounts exist.
     * Otherwise the user has to go through the shortcut picker.
     */
    private fun discountManualEditingEnabled() = paymentInteractor.discountUpdateIsEnabled() && paymentInteractor.getPresetDiscounts().isEmpty()

    override fun onAddVoucherClicked() {
        // A missing or blank phone number leaves the interactor's current phone number unchanged.
        orderEditInteractor.getOrderUnderEditing()?.pickedCustomer?.getFullPhoneNumber()?.let {
            if (it.isNotBlank()) {
                voucherInteractor.setCurrentCustomerPhoneNumber(it)
            }
        }
        viewState.showVoucherDialog()
    }

    override fun onVoucherRemoveClicked(voucher: io.prirerel.pos.ui.presentation.dialog_discounts.entities.Voucher) {
        data?.vouchers?.remove(voucher)

        // View vouchers and domain vouchers are different types, so they are matched by code, and
        // only the first match is removed.
        val first = foundVouchers.firstOrNull { voucher.voucherCode == it.code }
        first?.let {
            foundVouchers.remove(it)
        }

        viewState.showData(data!!)
    }

    fun onOkClicked() {
        // Discounts are written first, so the total check in validateAndApplyEnteredDiscountAmount
        // sees the new amount before vouchers change. The view is told to close with an update
        // even when no order is found.
        orderEditInteractor.getOrderUnderEditing()?.let {
            applyNewDiscounts(it)
            applyNewVouchers(it)
            applyNewPromoState(it)
        }
        viewState.closeWithUpdateNotifying()
    }

    private fun applyNewPromoState(order: Order) {
        // Only items tied to a promo bunch are touched. An item whose bunch is missing from
        // data.promos, or every such item when promos failed to load, counts as not applied and
        // loses its promo discount and gift flags.
        order.orderItems.filter { !it.promoBunchUid.isNullOrBlank() }.forEach {
            val applied = data?.promos?.find { promo ->
                promo.bunchUid == it.promoBunchUid
            }?.applied ?: false

            if (!applied) {
                it.promoDiscount = null
                it.usedByPromotion = false
                it.promoGift = false
            }
        }
    }

    private fun applyNewVouchers(order: Order) {
        // A fresh DiscountsData built from the order gives the vouchers currently on it. Any whose
        // code the user removed in the dialog is stripped, then every voucher found this session
        // is applied.
        val discountsData = DiscountsData(order)
        val previousVouchers = discountsData.vouchers!!
        val currentVouchersCodes = data!!.vouchers!!.map { it.voucherCode }.toHashSet()

        previousVouchers.forEach {
            if (currentVouchersCodes.contains(it.voucherCode).not()) {
                removeVoucherFromOrder(order, it.voucherCode)
            }
        }

        foundVouchers.forEach {
            order.applyVoucher(it, null)
        }
    }

    private fun removeVoucherFromOrder(order: Order, voucherCode: String) {
        val orderItems = order.orderItems.filter {
            it.voucherCode == voucherCode
        }

        orderItems.forEach {
            it.voucherName = null
            it.voucherCode = null
            it.voucherDiscount = null
        }

        // Payments made with this voucher code are dropped from each payment info. Payment infos
        // left with a null or empty payment list are then removed.
        order.paymentInfos?.forEach {
            it.payment?.removeAll {
                it.voucher?.code == voucherCode
            }
        }

        order.paymentInfos?.removeAll {
            it.payment.isNullOrEmpty()
        }
    }

    private fun applyNewDiscounts(order: Order?) {

        order?.posDiscountName = foundDiscountShortcutName

        // The entered percent becomes a two-decimal ratio capped at 100, using HALF_UP rounding.
        // For example, "25" gives 0.25, "150" gives 1.00 and "12.345" gives 0.12. Text that is not
        // a number gives zero.
        if (data!!.discounts.discountPercent.isFloat()) {
            val discountRatio = BigDecimal(data!!.discounts.discountPercent)
                    .min(BigDecimal("100"))
                    .divide(BigDecimal("100"), 2, RoundingMode.HALF_UP)
                    .toString()
            order?.discountPercent = discountRatio
        } else {
            order?.discountPercent = BigDecimal.ZERO.toString()
        }

        if (data!!.discounts.discountValue.isFloat()) {
            validateAndApplyEnteredDiscountAmount(data!!.discounts.discountValue, order!!)
        } else {
            order?.discountAmount = BigDecimal.ZERO.toString()
        }
    }

    private fun validateAndApplyEnteredDiscountAmount(discountValue: String, order: Order) {
        // The amount is stored as entered first, so that order.total already reflects it when
        // checked below.
        order.discountAmount = discountValue

        // An amount above the order total is replaced by a full (100%) percentage discount
        if (order.total < BigDecimal.ZERO) {
            order.discountAmount = BigDecimal.ZERO.toString()
            order.discountPercent = BigDecimal.ONE.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    fun onVoucherAdded() {
        addDisposable(voucherInteractor.getCurrentVoucher().subscribe({
            // The fetched voucher is kept twice: as a domain object to apply on OK, and as a view
            // entity carrying the order's currency for display.
            foundVouchers.add(it)
            data?.vouchers?.let { vouchers ->
                vouchers.add(io.prirerel.pos.ui.presentation.dialog_discounts.entities.Voucher(it, orderEditInteractor.getOrderUnderEditing()?.currency))
            }
            viewState.showData(data!!)
        }, { viewState.showErrorToast(it.message) }))
    }

    override fun onFixedDiscountClicked() {
        if (paymentInteractor.discountUpdateIsEnabled()) {
            viewState.showPresetDiscountsPickerDialog(fulfillPresetDiscountsByZero(paymentInteractor.getPresetDiscounts()))
        } else {
            viewState.showErrorToast(paymentInteractor.getErrorDiscountCantBeUpdatedByCurrentShopSetting())
        }
    }

    private fun fulfillPresetDiscountsByZero(discounts: List<DiscountShortcutDto>): List<DiscountShortcutDto> {
        val presetDiscountsWithZeroDiscount = LinkedList<DiscountShortcutDto>(discounts)
        // compareTo treats "0" and "0.00" alike, so a 0.00 shortcut is added at the front only
        // when no preset equals zero. An amount that is not a number makes the BigDecimal
        // constructor throw.
        if (discounts.none { BigDecimal(it.amount).compareTo(BigDecimal.ZERO) == 0 }) {
            presetDiscountsWithZeroDiscount.addFirst(getZeroDiscountShortcutDto())
        }
        return presetDiscountsWithZeroDiscount
    }

    private fun getZeroDiscountShortcutDto() =
            DiscountShortcutDto.builder()
                    .amount("0.00")
                    .name("")
                    .build()

    fun onDiscountShortcutPicked(discountShortcutDto: DiscountShortcutDto) {
        // The shortcut amount is a ratio, so 0.15 becomes the percent "15.00". The amount is reset
        // to "0.00", so a shortcut replaces any manual amount.
        data?.discounts = Discounts(BigDecimal.ZERO.setScale(2).toString(), BigDecimal(discountShortcutDto.amount).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toString())
        foundDiscountShortcutName = discountShortcutDto.name
        viewState.showData(data!!)
    }

    override fun onPromoApplyingTry() {
        viewState.showErrorToast(promosInteractor.getPromoCantBeReappliedError())
    }

    fun onCustomerViewOpeningRequested() {
        viewState.showCustomerDialog(orderEditInteractor.getOrderUnderEditing()?.pickedCustomer)
    }

    fun onCustomerPicked(customer: Customer?) {
        orderEditInteractor.getOrderUnderEditing()?.let {
            it.pickedCustomer = customer
            // Clearing the customer also calls removeCustomer on the order. Reloading afterwards
            // rebuilds data, which discards unsaved edits made in the dialog.
            if (customer == null) {
                it.removeCustomer()
            }
            loadData(it)
        }
    }

}
