/*
 * Shows a guest-count picker. The plus and minus buttons pass the number currently shown to
 * GuestsPresenter, which writes the changed value back through setGuestsAmount. Confirm hands the
 * shown number to parentView. The text of the guestsAmount view is the only place the count is
 * held, so every click reads it back from there. For example, with "5" shown, tapping plus sends 5
 * and the view then shows 6.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class GuestsDialog : BaseDialog<GuestsView, GuestsPresenter>(), GuestsView {

    /**
     * Set by whoever opens the dialog; while it is null, tapping confirm does nothing.
     */
    var parentView: GuestsDialogParentView? = null

    @InjectPresenter
    lateinit var presenter: GuestsPresenter

    override fun getViewID(): Int {
        return R.layout.dialog_guests
    }

    override fun initView() {
        view!!.findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener { dismiss() }
        view!!.findViewById<RobotoBoldTextView>(R.id.confirmView).setOnClickListener { parentView?.onGuestsAmountPicked(view!!.findViewById<RobotoRegularTextView>(R.id.guestsAmount).text.toString().toInt()) }
        view!!.findViewById<ImageView>(R.id.removeView).setOnClickListener {
            presenter.onRemoveClicked(view!!.findViewById<RobotoRegularTextView>(R.id.guestsAmount).text.toString().toInt())
        }
        view!!.findViewById<ImageView>(R.id.addView).setOnClickListener {
            presenter.onAddClicked(view!!.findViewById<RobotoRegularTextView>(R.id.guestsAmount).text.toString().toInt())
        }
    }

    override fun setGuestsAmount(amount: Int) {
        view!!.findViewById<RobotoRegularTextView>(R.id.guestsAmount).text = amount.toString()
    }

    override fun findPresenter(): GuestsPresenter {
        return presenter
    }
}
