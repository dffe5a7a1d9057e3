/*
 * Shows a PIN prompt with an optional title. OK passes the typed text to the presenter and Cancel
 * closes the dialog. Once the presenter calls sendCorrentPinEventAndClose, the dialog notifies
 * parentView and then closes.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

import kotlinx.android.synthetic.main.dialog_pin_check.view.*

class PinCheckDialog : BaseDialog<PinCheckView, PinCheckPresenter>(), PinCheckView {

    companion object {

        /**
         * Sets title and parentView on the new instance. initView reads title, and
         * sendCorrentPinEventAndClose reads parentView; if parentView is null, a correct PIN only
         * closes the dialog.
         */
        fun createInstace(title: String?, parentView: PinCheckParentView?) =
                PinCheckDialog().apply {
                    this.title = title
                    this.parentView = parentView
        }

    }

    var title: String? = null

    override fun getViewID() = R.layout.dialog_pin_check

    var parentView: PinCheckParentView? = null

    @InjectPresenter
    lateinit var presenter: PinCheckPresenter

    override fun findPresenter(): PinCheckPresenter = presenter

    override fun initView() {
        handleTitle(title)
        requireView().okView.setOnClickListener {
            presenter.onOkClicked(requireView().pinView.text.toString())
        }
        requireView().cancelView.setOnClickListener {
            closeView()
        }
    }

    private fun handleTitle(title: String?) {
        // A null, empty or whitespace-only title such as "  " hides the title view (GONE) and
        // leaves its text unchanged.
        requireView().titleView.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        title?.let { if (it.isNotBlank()) requireView().titleView.text = it }
    }

    override fun sendCorrentPinEventAndClose() {
        parentView?.onCorrectPinEntered()
        closeView()
    }

}
