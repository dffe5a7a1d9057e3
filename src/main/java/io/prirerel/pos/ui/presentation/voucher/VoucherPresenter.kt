/*
 * Runs a voucher entry screen. A typed, scanned or picked code is looked up through the voucher
 * interactor and shown; on apply it is stored as the current voucher and the screen closes. On
 * first attach the scan view is shown only if the device has a camera, and the customer button
 * mode is chosen from the stored customer phone number. currentVoucher holds the last looked-up or
 * picked voucher so apply can check the code still matches. Every subscription goes through
 * addDisposable.
 */
package io.prirerel.pos.ui.presentation.voucher

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import org.koin.core.component.inject

@InjectViewState
class VoucherPresenter : BasePresenter<VoucherView>() {

    private val voucherInteractor: VoucherInteractor by inject()
    private val customerInteractor: CustomerInteractor by inject()

    private var pickedCustomerPhoneNumber: String? = null
    /**
     * Set by a successful lookup or a list pick, and cleared to null by a failed lookup.
     */
    private var currentVoucher: Voucher? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        handleCameraExistence()
        handleVouchersForCurrentCustomerView()
    }

    private fun handleVouchersForCurrentCustomerView() {
        pickedCustomerPhoneNumber = voucherInteractor.getCurrentCustomerPhoneNumber()
        handleCustomerButton()
    }

    // Without a picked customer the button offers binding one instead of listing their vouchers
    private fun handleCustomerButton() {
        viewState.setCustomerVoucher(
            if (pickedCustomerPhoneNumber.isNullOrEmpty()) VoucherView.CustomerVoucherButtonState.BindCustomer
            else VoucherView.CustomerVoucherButtonState.CustomerVouchers
        )
    }

    private fun handleCameraExistence() {
        viewState.setCodeScanningViewVisibility(voucherInteractor.deviceHasCamera())
    }

    fun onScanClicked() {
        viewState.getCameraPermission()
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    fun onCodeEntered(enteredCode: String) {
        viewState.closeKeyboard()
        viewState.hideVoucherInfoView()
        loadVoucher(enteredCode)
    }

    fun onApplyClicked(enteredCode: String) {
        // The field may have been edited after a lookup. For example, if "A1" is shown but "A2" is
        // typed, A2 is looked up instead of applying A1. With no voucher loaded the comparison is
        // false, so this also triggers a lookup.
        if (enteredCode == currentVoucher?.code) {
            voucherInteractor.setCurrentVoucher(currentVoucher)
                .subscribe ({
                    viewState.closeView()
                }, {})
                .also { addDisposable(it) }

        } else {
            viewState.hideVoucherInfoView()
            loadVoucher(enteredCode)
        }
    }

    fun onCameraPermissionReceived(permissionGranted: Boolean) {
        if (permissionGranted)
            viewState.showScanningView()
        else
            viewState.showErrorToast(voucherInteractor.getProvidePermissionErrorResCode())
    }

    fun onScannedCodeReceived(code: String) {
        loadVoucher(code)
    }

    private fun loadVoucher(code: String) {
        viewState.setEnteringAbility(false)
        viewState.setCodeScanningViewVisibility(false)
        viewState.setProgressbarVisibility(true)
        voucherInteractor.getVoucher(code)
            .doFinally {
                viewState.setEnteringAbility(true)
                viewState.setCodeScanningViewVisibility(voucherInteractor.deviceHasCamera())
                viewState.setProgressbarVisibility(false)
            }
            .subscribe({ voucher ->
                currentVoucher = voucher
                viewState.showVoucher(voucher)
            },
            { error ->
                currentVoucher = null
                viewState.showErrorToast(error.message)
                viewState.hideVoucherInfoView()
            })
            .also { addDisposable(it) }
    }

    fun onShowVouchersForCurrentCustomerClicked() {
        viewState.setProgressbarVisibility(true)
        // With no picked customer, an empty phone number is sent.
        customerInteractor.getAvailableVouchersForCustomer(pickedCustomerPhoneNumber.orEmpty())
            .subscribe({ vouchers ->
                viewState.setProgressbarVisibility(false)
                if (vouchers.isEmpty())
                    viewState.showErrorToast(voucherInteractor.getNoVouchersForCurrentCustomerResCode())
                else
                    viewState.showVouchersList(vouchers)
            },
            { error ->
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(error.message)
            })
            .also { addDisposable(it) }
    }

    fun onVoucherPicked(voucher: Voucher) {
        // A voucher picked from the list can be applied directly, because its code then matches in
        // onApplyClicked.
        currentVoucher = voucher
        viewState.showVoucher(voucher)
    }

    fun onBindCustomerClicked() {
        viewState.showCustomerViewAndClose()
    }

}
