/*
 * Records the shift's starting balance as a cash-in movement. On first attach it loads legal
 * entities through the interactor, adds a null "No" entry at the end, and shows the picker only
 * when a real entity exists. onOkClicked parses and rounds the input and builds a
 * CashmovementEventDB. sendCashInTransaction registers it with progress shown and closes the view
 * whether registration succeeds or fails. legalEntities is shared state: it is filled by the load
 * and read when the picker opens.
 */
package io.prirerel.pos.ui.presentation.dialog_shift_starting_balance

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.CashMovementType
import io.prirerel.pos.data.db.entities.events.CashmovementEventDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedList

@InjectViewState
class ShiftStartingBalancePresenter : BasePresenter<ShiftStartingBalanceView>() {

    private val cashMovementInteractor: CashMovementInteractor by inject()
    /**
     * Stays empty until the load finishes, so opening the picker earlier gives an empty list.
     */
    private var legalEntities = LinkedList<LegalEntityDB?>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLegalEntities()
    }

    private fun loadLegalEntities() {
        addDisposable(
            cashMovementInteractor.getLegalEntities()
                .subscribe(
                    {
                        legalEntities.clear()
                        legalEntities.addAll(it)
                        // Trailing null entry is the "No" option in the picker
                        legalEntities.add(null)
                        // With two entities the size is 3, so the picker row is shown; with none,
                        // only the null entry remains, the size is 1 and the row is hidden.
                        viewState.setLegalEntityPickerVisibility(legalEntities.size > 1)
                    },
                    {
                        viewState.showErrorToast(it.message)
                        // After a failed load the list is empty, the size is 0, and the picker row
                        // stays hidden.
                        legalEntities.clear()
                        viewState.setLegalEntityPickerVisibility(legalEntities.size > 1)
                    })
        )
    }

    fun onOkClicked(startingBalance: String?, pickedLegalEntity: LegalEntityDB?) {
        // Empty or null input counts as zero. Text that isn't a number shows an error and stops
        // here. The value is rounded to two places, e.g. "12.345" gives 12.35.
        val parsed = if (startingBalance.isNullOrEmpty()) BigDecimal.ZERO else startingBalance.toBigDecimalOrNull()
        if (parsed == null) {
            viewState.showErrorToast("Invalid starting balance")
            return
        }
        val bd = parsed.setScale(2, RoundingMode.HALF_UP)
        // The amount is stored as the rounded string, e.g. "12.35", with the current time in
        // milliseconds and the interactor's user id. The legal entity id falls back to 0 when none
        // is picked.
        val cashMovementDB = CashmovementEventDB(
                CashMovementType.CASH_IN.name,
                bd.toString(),
                "Starting balance",
                "",
                Calendar.getInstance().timeInMillis,
                cashMovementInteractor.getUserId(),
                pickedLegalEntity?.id ?: 0
        )
        sendCashInTransaction(cashMovementDB)
    }

    private fun sendCashInTransaction(cashMovement: CashmovementEventDB) {
        // Progress is shown before the request, and both result branches hide it before closing
        // the view.
        viewState.setProgressVisibility(true)
        // Results are observed on the main thread so the view calls run on the UI thread.
        addDisposable(cashMovementInteractor.registerCashMovement(cashMovement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            viewState.setProgressVisibility(false)
                            viewState.closeView()
                        },
                        {
                            // A failed registration shows the error, then closes the dialog as
                            // before, so the shift can go on without the network.
                            viewState.setProgressVisibility(false)
                            viewState.showErrorToast(it.message)
                            viewState.closeView()
                        })
        )
    }

    fun onLegalEntityPicked(legalEntityDB: LegalEntityDB?) {
        // A null from the "No" row clears the shown entity.
        viewState.setPickedLegalEntity(legalEntityDB)
    }

    fun onLegalEntityClicked() {
        // The view receives this list itself, with its trailing null, so the picker shows whatever
        // the load produced.
        viewState.showLegalEntityPickingDialog(legalEntities)
    }

}
