/*
 * Decides whether the quantity dialog offers weighing and fetches weights from QuantityInteractor.
 * On first attach it shows or hides the weigh button and, when a machine is set up, starts a
 * reading at once; a later button press starts another. Each reading shows the progress bar, then
 * hides it and either sets the quantity or shows the error message.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_quantity.interactors.QuantityInteractor
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

@InjectViewState
class QuantityPresenter : BasePresenter<QuantityView>() {

    private val quantityInteractor: QuantityInteractor by inject()

    /**
     * Runs once for this presenter, not on every reattach, so the automatic reading happens only
     * once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val weighMachineSetUp = quantityInteractor.weighMachineSetUp()
        viewState.setWeighButtonVisibility(weighMachineSetUp)
        if (weighMachineSetUp) requestWeigh()
    }

    fun onWeighingButtonClicked() {
        requestWeigh()
    }

    private fun requestWeigh() {
        viewState.setProgressbarVisiblity(true)
        addDisposable(
            // Reads the weight after a short delay
            Single.just("")
                .delay(150, TimeUnit.MILLISECONDS)
                .flatMap { quantityInteractor.getWeigh() }
                .subscribe({
                    viewState.setProgressbarVisiblity(false)
                    viewState.setQuantity(it)
                }, {
                    viewState.setProgressbarVisiblity(false)
                    viewState.showErrorToast(it.message)
                })
        )
    }
}
