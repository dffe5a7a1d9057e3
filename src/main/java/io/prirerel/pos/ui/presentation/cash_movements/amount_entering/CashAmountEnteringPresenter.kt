/*
 * Drives the screen for entering a cash-in or cash-out amount. It loads legal entities once, when
 * the view first attaches, and loads reasons with their title whenever the view asks. A confirmed
 * entry becomes a cash movement event that is recorded through the interactor. Every subscription
 * goes to addDisposable. The picker is handed the legalEntities list as the last load left it,
 * which is empty until that load finishes.
 */
package io.prirerel.pos.ui.presentation.cash_movements.amount_entering

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.CashMovementType
import io.prirerel.pos.data.db.entities.events.CashmovementEventDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementView
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractor
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject
import java.util.Calendar
import java.util.LinkedList

@InjectViewState
class CashAmountEnteringPresenter : BasePresenter<CashAmountEnteringView>() {

    private val cashMovementInteractor: CashMovementInteractor by inject()
    // A trailing null entry stands for "no legal entity" in the picker.
    private var legalEntities: LinkedList<LegalEntityDB?> = LinkedList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLegalEntities()
    }

    fun onReasonLoadingRequired(action: CashMovementView.Action) {
        loadReasons(action)
        viewState.showReasonTitle(cashMovementInteractor.getReasonTitle(action))
    }

    private fun loadLegalEntities() {
        val disposable: Disposable = cashMovementInteractor.getLegalEntities().subscribe({
            legalEntities.clear()
            legalEntities.addAll(it)
            // The null entry goes after the loaded entities, so the size check shows the picker
            // only when at least one real entity came back. For example, two loaded entities give
            // a size of 3, which is visible.
            legalEntities.add(null)
            viewState.setLegalEntityVisibility(legalEntities.size > 1)
        }, {
            // On failure the list holds only the null entry and the picker stays hidden.
            legalEntities.clear()
            legalEntities.add(null)
            viewState.setLegalEntityVisibility(false)
        })
        addDisposable(disposable)
    }

    private fun loadReasons(action: CashMovementView.Action) {
        val reasons: Single<List<Pair<String, String>>> = cashMovementInteractor.getReasons(action)
        // Load errors are swallowed, so the view gets neither reasons nor an error.
        val disposable: Disposable = reasons.subscribe(viewState::showReasons, {})
        addDisposable(disposable)
    }

    fun onActionClicked(action: CashMovementView.Action, amount: String, reason: String, reasonText: String, legalEntity: LegalEntityDB?) {
        // Input that fails isFloat is dropped silently, with no progress bar and no message.
        if (!amount.isFloat()) {
            return
        }
        viewState.setProgressbarVisibility(true)
        // Any action other than CASH_IN is recorded as CASH_OUT. The amount is kept as the entered
        // string, the time is the current time in milliseconds, and the entity id is null when
        // none was picked.
        val disposable: Disposable = cashMovementInteractor
                .registerCashMovement(
                    CashmovementEventDB(
                        if (action == CashMovementView.Action.CASH_IN) CashMovementType.CASH_IN.name else CashMovementType.CASH_OUT.name,
                        amount, reason, reasonText, Calendar.getInstance().timeInMillis,
                        cashMovementInteractor.getUserId(), legalEntity?.id
                    )
                )
                .subscribe({
                    viewState.setProgressbarVisibility(false)
                    viewState.closeView()
                }) {
                    viewState.setProgressbarVisibility(false)
                    // The throwable's message may be null.
                    viewState.showErrorToast(it.message)
                }

        addDisposable(disposable)
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    fun onReasonPicked(id: String?) {
        // The interactor decides from the picked id, which may be null, whether the remarks field
        // shows.
        viewState.setAnotherReasonRemarksVisibility(cashMovementInteractor.isAnotherReasonId(id))
    }

    fun onLegalEntityClicked() {
        viewState.showLegalEntityPicker(legalEntities)
    }

    fun onLegalEntityPicked(legalEntity: LegalEntityDB?) {
        viewState.setPickedLegalEntity(legalEntity)
    }
}
