/*
 * A non-cancelable dialog that collects the shift's starting cash balance and an optional legal
 * entity, then hands them to the presenter. It also draws what the presenter pushes back. initView
 * wires the OK button and both legal-entity views to the presenter. The presenter answers through
 * the view methods: it toggles the picker row, opens the list, sets the chosen entity and shows or
 * hides progress. The chosen entity lives in pickedLegalEntity and goes to the presenter together
 * with the typed text on OK.
 */
package io.prirerel.pos.ui.presentation.dialog_shift_starting_balance

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import kotlinx.android.synthetic.main.dialog_shift_startingbalance.view.*

class ShiftStartingBalanceDialog : BaseDialog<ShiftStartingBalanceView, ShiftStartingBalancePresenter>(),
        ShiftStartingBalanceView {

    @InjectPresenter
    lateinit var presenter: ShiftStartingBalancePresenter

    // Becomes the dialog title in initView, so it must be set through createInstance before the
    // view is built.
    var shiftNotes: String = ""

    private var progressDialog: ProgressDialog? = null
    private var legalEntitiesDialog: MaterialDialog? = null

    // Last entry chosen in the picker; null when nothing was chosen or the "No" row was tapped.
    private var pickedLegalEntity : LegalEntityDB? = null

    companion object {

        fun createInstance(shiftNotes: String): ShiftStartingBalanceDialog {
            var dialog = ShiftStartingBalanceDialog()
            dialog.shiftNotes = shiftNotes
            return dialog
        }

    }

    override fun findPresenter(): ShiftStartingBalancePresenter = presenter

    override fun initView() {
        requireView().titleView.text = shiftNotes
        requireView().okView.setOnClickListener {
            presenter.onOkClicked(requireView().startingBalanceView.text.toString(), pickedLegalEntity)
        }
        requireView().legalEntityContainer.setOnClickListener {
            presenter.onLegalEntityClicked()
        }
        requireView().legalEntityEditText.setOnClickListener {
            presenter.onLegalEntityClicked()
        }
        // A back press or an outside tap does not dismiss the dialog.
        isCancelable = false
    }

    override fun getViewID(): Int = R.layout.dialog_shift_startingbalance

    // Any current progress dialog is dismissed first, including one only found by tag in
    // childFragmentManager, so repeated calls with true don't stack spinners.
    override fun setProgressVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        progressDialog = null
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog!!.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun setLegalEntityPickerVisibility(visible: Boolean) {
        requireView().legalEntityContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Row positions match the list, so a tapped index gives back the same entity, or null for a
    // "No" row. Any earlier picker is dismissed first.
    override fun showLegalEntityPickingDialog(legalEntities: List<LegalEntityDB?>) {
        legalEntitiesDialog?.dismiss()
        var titles = legalEntities.map {
            it?.name ?: "No"
        }
        legalEntitiesDialog = MaterialDialog(requireActivity()).apply {
            listItems(items = titles) { _, index, _ ->
                presenter.onLegalEntityPicked(legalEntities[index])
            }
        }
        legalEntitiesDialog!!.show()
    }

    override fun setPickedLegalEntity(legalEntityDB: LegalEntityDB?) {
        pickedLegalEntity = legalEntityDB
        requireView().legalEntityEditText.setText(pickedLegalEntity?.name)
    }

}
