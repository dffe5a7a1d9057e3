/*
 * Shows a non-cancelable progress dialog with a white spinner on a transparent background, plus a
 * message that callers can replace through setText. It plugs into Moxy MVP through BaseDialog, and
 * the generated binder injects its presenter.
 */
package io.prirerel.pos.ui.presentation.dialog_progress

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoMediumTextView

class ProgressDialog : BaseDialog<ProgressView, ProgressPresenter>(), ProgressView {
    override fun getViewID(): Int = R.layout.dialog_progress

    @InjectPresenter
    lateinit var presenter: ProgressPresenter

    override fun findPresenter(): ProgressPresenter {
        return presenter
    }

    override fun initView() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        isCancelable = false
        setupProgressbarColor()
    }

    private fun setupProgressbarColor() {
        // Tints only when an activity is attached. SRC_IN recolors the spinner drawable white
        // while keeping its shape.
        activity?.baseContext?.let {
            val progressbar = view?.findViewById(R.id.progressView) as ProgressBar
            val drawable = progressbar.indeterminateDrawable
            val color = ContextCompat.getColor(it, R.color.material_white)
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setText(resId: Int) {
        // Both setText overloads do nothing unless the fragment is attached, since getString and
        // the view are unavailable otherwise.
        if (activity != null && this.isAdded) {
            setText(getString(resId))
        }
    }

    fun setText(text: String) {
        if (activity != null && this.isAdded) {
            val textView = view?.findViewById(R.id.textView) as RobotoMediumTextView
            textView.text = text
        }
    }
}
