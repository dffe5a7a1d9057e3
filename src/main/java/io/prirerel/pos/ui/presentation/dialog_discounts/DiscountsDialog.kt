/*
 * Dialog fragment that lists discounts and hands every user action to the injected
 * DiscountsPresenter, which drives it back through DiscountsView calls. The list adapter gets the
 * presenter so rows report directly to it, and OK and cancel go there too. For vouchers, preset
 * discounts and customers, the presenter asks this dialog to open a child picker, and each picker
 * routes its result back to the same presenter. When the presenter finishes with changes, the
 * dialog tells parentView and then closes. Its width is clamped each time it starts.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.customer.CustomerDialog
import io.prirerel.pos.ui.presentation.customer.CustomerDialogParentView
import io.prirerel.pos.ui.presentation.dialog_discounts.adapters.DiscountsAdapter
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.DiscountsData
import io.prirerel.pos.ui.presentation.voucher.VoucherDialog
import io.prirerel.pos.ui.presentation.voucher.VoucherParentView
import kotlinx.android.synthetic.main.dialog_discounts.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class DiscountsDialog : BaseDialog<DiscountsView, DiscountsPresenter>(), DiscountsView {

    companion object {

        /**
         * Assigns the listener that closeWithUpdateNotifying reports to.
         */
        fun createInstance(parentView: DiscountsParentView): DiscountsDialog {
            val dialog = DiscountsDialog()
            dialog.parentView = parentView
            return dialog
        }

    }

    /**
     * Told once when the presenter closes with an update; skipped while null.
     */
    var parentView: DiscountsParentView? = null

    /**
     * Built in initView; until then showData has no effect.
     */
    private var adapter: DiscountsAdapter? = null

    /**
     * Each picker is kept so a repeat request dismisses the previous instance before showing a new
     * one.
     */
    private var shortcutDiscountPickerDialog: MaterialDialog? = null
    private var customerDialog: CustomerDialog? = null
    private var voucherDialog: VoucherDialog? = null

    @InjectPresenter
    lateinit var presenter: DiscountsPresenter

    override fun getViewID(): Int = R.layout.dialog_discounts

    override fun findPresenter(): DiscountsPresenter = presenter

    override fun initView() {
        // Rows get the presenter itself, so their clicks bypass this dialog.
        adapter = DiscountsAdapter(findPresenter())
        view!!.contentRecyclerView.adapter = adapter
        view!!.contentRecyclerView.layoutManager = LinearLayoutManager(activity)

        view!!.titleView.setText(R.string.discounts)

        view!!.checkView.setOnClickListener { findPresenter().onOkClicked() }
        view!!.cancelView.setOnClickListener { findPresenter().onCancelClicked() }
    }

    override fun showData(data: DiscountsData) {
        adapter?.setDiscountsData(data)
    }

    override fun closeWithUpdateNotifying() {
        // The parent hears of the update before closeView runs.
        parentView?.onDataUpdated()
        closeView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after the dialog window exists, so the width is reapplied whenever
        // the dialog becomes visible.
        validateWidth()
    }

    private fun validateWidth() {
        val maxWidth = resources.getDimensionPixelSize(R.dimen.dp350dp)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Width is 90 % of the display, capped at the dp350dp size; a 400 px wide display gives
        // 360 px unless that cap is smaller.
        val width = Math.min(maxWidth, (dm.widthPixels * 0.9).toInt())
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun showVoucherDialog() {
        voucherDialog?.dismiss()
        voucherDialog = VoucherDialog().apply {
            parentView = object : VoucherParentView {
                // Both voucher callbacks go to this dialog's presenter, which decides what happens
                // next, for example opening the customer picker.
                override fun onVoucherViewClosedWithResult() = this@DiscountsDialog.findPresenter().onVoucherAdded()
                override fun onBindCustomerRequested() = this@DiscountsDialog.findPresenter().onCustomerViewOpeningRequested()
            }
        }
        voucherDialog?.show(childFragmentManager, VoucherDialog::class.java.name)
    }

    override fun showPresetDiscountsPickerDialog(discounts: List<DiscountShortcutDto>) {
        shortcutDiscountPickerDialog?.dismiss()
        val array = discounts.map {
            // The amount is treated as a fraction: "0.15" gives 15.00, and a null amount shows as
            // 0.00.
            val percent = BigDecimal("100").multiply(BigDecimal(it.amount ?: "0.00")).setScale(2, RoundingMode.HALF_UP).toString()
            """${it.name} ($percent %)"""
        }
        shortcutDiscountPickerDialog = MaterialDialog(activity!!).apply {
            title(res = R.string.discount)
            // Labels are built in the same order as discounts, so the picked index maps back to
            // the matching shortcut.
            listItems(items = array) { _, index, _ -> presenter.onDiscountShortcutPicked(discounts[index]) }
        }
        shortcutDiscountPickerDialog?.show()
    }

    override fun showCustomerDialog(pickedCustomer: Customer?) {
        customerDialog?.dismiss()
        customerDialog = CustomerDialog.createInstance(object : CustomerDialogParentView {

            // The picked customer, or null, goes straight to the presenter.
            override fun onCustomerUpdated(customer: Customer?) = findPresenter().onCustomerPicked(customer)

        }, pickedCustomer)
        customerDialog?.show(childFragmentManager, CustomerDialog::class.java.name)
    }

}
