/*
 * Shows a cancelable dialog where the user enters a cash amount and a reason, and can pick a legal
 * entity, for a cash-in or cash-out movement. The dialog passes clicks and picks to
 * CashAmountEnteringPresenter and shows what the presenter sends back through the
 * CashAmountEnteringView methods. initView reads action to label the confirm button and to ask for
 * reasons, so the caller sets action before the view is built. The legal entity the presenter
 * confirms is kept in pickedLegalEntity and sent with the rest when the action button is pressed.
 */
package io.prirerel.pos.ui.presentation.cash_movements.amount_entering

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementView
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementView.Action.CASH_IN
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementView.Action.CASH_OUT
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularEditText
import io.prirerel.pos.ui.views.RobotoRegularTextView
import io.prirerel.pos.ui.views.singlepick.SinglePickContainerViewGroup
import kotlin.math.min

class CashAmountEnteringDialog : BaseDialog<CashAmountEnteringView, CashAmountEnteringPresenter>(), CashAmountEnteringView {

    @InjectPresenter
    lateinit var presenter: CashAmountEnteringPresenter

    private var progressDialog: ProgressDialog? = null
    /**
     * Only setPickedLegalEntity sets this, and null is sent as is to onActionClicked.
     */
    private var pickedLegalEntity: LegalEntityDB? = null
    private var legalEntitiesDialog: MaterialDialog? = null

    /**
     * Read once in initView for the label and the reason request, and again on each action click.
     */
    var action: CashMovementView.Action = CASH_IN

    override fun findPresenter(): CashAmountEnteringPresenter = presenter

    override fun getViewID(): Int = R.layout.dialog_cashamount_entering

    override fun initView() {
        isCancelable = true

        when (action) {
            CASH_IN -> requireView().findViewById<RobotoBoldTextView>(R.id.actionView).text = getString(R.string.cash_in)
            CASH_OUT -> requireView().findViewById<RobotoBoldTextView>(R.id.actionView).text = getString(R.string.cash_out)
            else -> {
            }
        }

        requireView().findViewById<TextInputLayout>(R.id.legalEntityContainer).setOnClickListener {
            presenter.onLegalEntityClicked()
        }

        requireView().findViewById<TextInputEditText>(R.id.legalEntityEditText).setOnClickListener {
            presenter.onLegalEntityClicked()
        }

        requireView().findViewById<SinglePickContainerViewGroup>(R.id.reasonsContainer).onItemPickListener = object : SinglePickContainerViewGroup.Companion.OnItemPickListener {
            override fun onItemPicked(reason: String?) {
                presenter.onReasonPicked(reason)
            }
        }

        requireView().findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener {
            presenter.onCancelClicked()
        }
        // The amount and the free-text reason are read at click time and sent as raw, unparsed
        // strings.
        requireView().findViewById<RobotoBoldTextView>(R.id.actionView).setOnClickListener {
            presenter.onActionClicked(
                action,
                requireView().findViewById<TextInputEditText>(R.id.amountEditText).text.toString(),
                getReason(),
                requireView().findViewById<RobotoRegularEditText>(R.id.anotherReasonEditText).text.toString(),
                pickedLegalEntity
            )
        }

        // Asks the presenter for the reasons that match the current action; they come back through
        // showReasons.
        presenter.onReasonLoadingRequired(action)
    }

    override fun onResume() {
        super.onResume()

        // Dialog takes at most 90% of the screen width
        val maxWidth = resources.getDimensionPixelSize(R.dimen.dp350dp)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Example: if the dimension resolves to 875 px on a 1080 px wide screen, 90% is 972, so
        // the width is 875; on a 720 px screen, 90% is 648, so the width is 648.
        val dialogWidth = min(maxWidth, (metrics.widthPixels * 0.9).toInt())

        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each pair's first value becomes the item id that getReason returns. lastIndex is -1 for an
     * empty list.
     */
    override fun showReasons(reasons: List<Pair<String, String>>) {
        requireView().findViewById<SinglePickContainerViewGroup>(R.id.reasonsContainer).setPickableItems(
            reasons.map {
                SinglePickContainerViewGroup.Companion.PickableItem(it.first, it.second)
            },
            reasons.lastIndex
        )
    }

    /**
     * Gives an empty string when nothing is picked, so onActionClicked never gets a null reason.
     */
    private fun getReason() =
        requireView().findViewById<SinglePickContainerViewGroup>(R.id.reasonsContainer).getSelectedPickableItem()?.id
            ?: ""

    /**
     * Any current progress dialog is dismissed first, found by its tag when the field is null.
     * Repeated calls with true then replace the dialog instead of stacking a new one.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()

        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    /**
     * A null entity shows the text "No" in the field.
     */
    override fun setPickedLegalEntity(legalEntityDB: LegalEntityDB?) {
        pickedLegalEntity = legalEntityDB
        requireView().findViewById<TextInputEditText>(R.id.legalEntityEditText).setText(legalEntityDB?.name
            ?: "No")
    }

    override fun setLegalEntityVisibility(visible: Boolean) {
        requireView().findViewById<TextInputLayout>(R.id.legalEntityContainer).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Null entries are listed as "No". Names map one to one, so the picked index finds the same
     * entry in legalEntities, null included.
     */
    override fun showLegalEntityPicker(legalEntities: List<LegalEntityDB?>) {
        // Closes an earlier picker so only one stays open.
        legalEntitiesDialog?.dismiss()

        val legalEntitiesNames = legalEntities.map {
            it?.name ?: "No"
        }

        legalEntitiesDialog = MaterialDialog(requireActivity()).apply {
            listItems(items = legalEntitiesNames) { _, index, _ ->
                presenter.onLegalEntityPicked(legalEntities[index])
            }
            show()
        }
    }

    override fun setAnotherReasonRemarksVisibility(visible: Boolean) {
        requireView().findViewById<RobotoRegularEditText>(R.id.anotherReasonEditText).visibility =
            if (visible) View.VISIBLE else View.GONE
        // The remarks are cleared both when the field is shown and when it is hidden. Text in a
        // hidden field is never read on the action click.
        requireView().findViewById<RobotoRegularEditText>(R.id.anotherReasonEditText).setText("")
    }

    override fun showReasonTitle(reasonTitle: String) {
        requireView().findViewById<RobotoRegularTextView>(R.id.reasonTitleTextView).text = reasonTitle
    }
}
