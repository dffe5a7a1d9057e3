/*
 * Shows a dialog with a text field prefilled from injectedIpAddress. Save hands the typed text to
 * parentView and cancel discards it; both close the keyboard and then the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_ip_address.view.*

class IpAddressDialog : BaseDialog<IpAddressView, IpAddressPresenter>(), IpAddressView {
    // Both fields must be set before initView runs, or the field starts empty and save reports to
    // no one.
    var parentView: IpAddressParentView? = null
    var injectedIpAddress: String? = null
    override fun getViewID(): Int {
        return R.layout.dialog_ip_address
    }

    override fun initView() {
        requireView().ipAddressView.setText(injectedIpAddress ?: "")
        requireView().saveView.setOnClickListener {
            // Sends the raw text, even when it is empty; with no parentView the dialog still
            // closes.
            parentView?.onIpAddressPicked(requireView().ipAddressView.text.toString())
            closeKeyboard()
            closeView()
        }
        requireView().cancelView.setOnClickListener {
            closeKeyboard()
            closeView()
        }
    }

    override fun findPresenter(): IpAddressPresenter {
        return presenter
    }

    @InjectPresenter
    lateinit var presenter: IpAddressPresenter
}
