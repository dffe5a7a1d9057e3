/*
 * Lets the cashier enter, scan or pick a voucher code, sends every user action to
 * VoucherPresenter, and draws whatever the presenter pushes back through the VoucherView methods.
 * A code arrives by typing (submitted on the editor action only at Voucher.DEFAULT_CODE_LENGTH, or
 * by the apply button with any text), from QRScannerActivity's result, or by choosing from a
 * MaterialDialog list. Camera permission is asked through RxPermissions, the answer goes to the
 * presenter, and the subscription is disposed in onDestroy. On close, parentView is told either
 * that a result exists or that a customer should be bound.
 */
package io.prirerel.pos.ui.presentation.voucher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.enumerated.VoucherType
import com.tbruyelle.rxpermissions2.RxPermissions
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerActivity
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dialog_voucher.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class VoucherDialog : BaseDialog<VoucherView, VoucherPresenter>(), VoucherView {

    companion object {
        /**
         * onActivityResult does not compare against this code, so any activity result started from
         * this dialog reaches the presenter.
         */
        val REQUEST_CODE_CAMERA = 234
    }

    @InjectPresenter
    lateinit var presenter: VoucherPresenter
    override fun findPresenter(): VoucherPresenter = presenter
    override fun getViewID(): Int = R.layout.dialog_voucher

    private var vouchersListDialog: MaterialDialog? = null
    /**
     * Set by the host; while null, closing only dismisses the dialog and nobody is notified.
     */
    var parentView: VoucherParentView? = null
    /**
     * Kept so onDestroy can dispose a permission request still waiting for an answer.
     */
    private var cameraPermissionDisposable: Disposable? = null

    override fun initView() {
        requireView().cancelView.setOnClickListener { presenter.onCancelClicked() }
        requireView().applyView.setOnClickListener { presenter.onApplyClicked(requireView().codeEditText.text.toString()) }
        requireView().scanView.setOnClickListener { presenter.onScanClicked() }
        // Codes of any other length are ignored here; returning false leaves the editor's default
        // action handling in place.
        requireView().codeEditText.setOnEditorActionListener { v, _, _ ->
            val textNotNull = requireView().codeEditText?.text?.toString()
            if (Voucher.DEFAULT_CODE_LENGTH == textNotNull?.length) {
                presenter.onCodeEntered(textNotNull ?: "")
            }
            false
        }
    }

    override fun setEnteringAbility(ableToEnter: Boolean) {
        requireView().codeEditText.isEnabled = ableToEnter
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().voucherProgressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCodeScanningViewVisibility(visible: Boolean) {
        // INVISIBLE keeps the button's layout space, and disabling it stops clicks while hidden.
        requireView().scanView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        requireView().scanView.isEnabled = visible
    }

    override fun showScanningView() {
        startActivityForResult(Intent(activity, QRScannerActivity::class.java), VoucherDialog.REQUEST_CODE_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("onActivityResulttesting", "DIALOG")
        // A null intent or a missing extra, as after a cancelled scan, becomes an empty string
        // that is still passed on.
        val scannedCode = data?.getStringExtra(QRScannerActivity.KEYS.CONTENT.name) ?: ""
        presenter.onScannedCodeReceived(scannedCode)
    }

    override fun getCameraPermission() {
        val activity = activity ?: return
        // The error branch reports any failure as a denied permission.
        cameraPermissionDisposable = RxPermissions(activity)
            .request(Manifest.permission.CAMERA)
            .subscribe(presenter::onCameraPermissionReceived, { presenter.onCameraPermissionReceived(false) })
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraPermissionDisposable?.dispose()
    }

    override fun hideVoucherInfoView() {
        requireView().voucherInfo.visibility = View.GONE
    }

    override fun closeView() {
        super.closeView()
        // showCustomerViewAndClose calls super.closeView directly so this result callback is
        // skipped there.
        parentView?.onVoucherViewClosedWithResult()
    }

    override fun showVoucher(voucher: Voucher) {
        requireView().codeEditText.setText(voucher.code)
        fulfillLeftoverView(voucher)
        fulfillTagsView(voucher)
        requireView().typeView.text = "${getVoucherTypeName(voucher.type)}: ${voucher.name}"
        // setCustomerVoucher makes this button visible again.
        requireView().showAvailableVouchersForCurrentVoucherView.visibility = View.GONE
        requireView().voucherInfo.visibility = View.VISIBLE
    }

    private fun fulfillLeftoverView(voucher: Voucher) {
        val otherInfo = when (voucher.type) {
            // Shows the label "Available" (as an example text) plus a space, then the value in
            // bold, or "-" when leftoverValue is null; with "Available " (10 chars) and value
            // "50.00", characters 10 to 15 are bold.
            VoucherType.DEPOSIT.name -> {
                val availableString = getString(R.string.available) + " "
                val value = voucher.leftoverValue ?: "-"
                SpannableString("$availableString$value").apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        availableString.length,
                        availableString.length + value.length,
                        0
                    )
                }
            }
            VoucherType.DISCOUNT.name -> {
                // leftoverValue is parsed as a decimal and rounded to two places, so "12.345"
                // shows as "12.35%" and "5" as "5.00%".
                val percentDiscount =
                    BigDecimal(voucher.leftoverValue).setScale(2, RoundingMode.HALF_UP)
                "$percentDiscount%"
            }
            else -> null
        }
        requireView().leftOverView.run {
            // Other voucher types only hide the view and keep its previous text
            if (otherInfo != null) text = otherInfo
            visibility = if (otherInfo == null) View.GONE else View.VISIBLE
        }
    }

    private fun fulfillTagsView(voucher: Voucher) {
        // The tags view is hidden for every voucher, whatever its type.
        requireView().tagsView.visibility = View.GONE
    }

    override fun showVouchersList(vouchers: List<Voucher>) {
        // Closes any list already open so only one is shown at a time.
        vouchersListDialog?.dismiss()
        val vouchersNames = vouchers.map {
            "${getVoucherTypeName(it.type)}: ${it.name}"
        }
        vouchersListDialog = MaterialDialog(activity as Activity).apply {
            listItems(
                items = vouchersNames,
                selection = { _, index, _ ->
                    presenter.onVoucherPicked(vouchers[index])
                })
            show()
        }
    }

    /**
     * Null or unknown types give an empty name, so the label reads ": name".
     */
    private fun getVoucherTypeName(voucherType: String?) =
        when (voucherType) {
            VoucherType.DEPOSIT.name -> R.string.voucher_deposit
            VoucherType.DISCOUNT.name -> R.string.voucher_discount
            VoucherType.TAG.name -> R.string.voucher_tag
            else -> null
        }?.let { getString(it) } ?: ""

    override fun setCustomerVoucher(state: VoucherView.CustomerVoucherButtonState) {
        requireView().showAvailableVouchersForCurrentVoucherView.visibility = View.VISIBLE
        // Each state replaces both the click listener and the text, so the button never keeps the
        // other state's action.
        when (state) {
            VoucherView.CustomerVoucherButtonState.BindCustomer -> {
                requireView().showAvailableVouchersForCurrentVoucherView.run {
                    setOnClickListener { presenter.onBindCustomerClicked() }
                    setText(R.string.bind_customer_to_see_ites_gifts)
                }
            }
            VoucherView.CustomerVoucherButtonState.CustomerVouchers -> {
                requireView().showAvailableVouchersForCurrentVoucherView.run {
                    setOnClickListener { presenter.onShowVouchersForCurrentCustomerClicked() }
                    setText(R.string.show_available_for_current_customer)
                }
            }
        }
    }

    override fun showCustomerViewAndClose() {
        // Skips this class's closeView so the parent hears only the bind-customer request.
        super.closeView()
        parentView?.onBindCustomerRequested()
    }
}
