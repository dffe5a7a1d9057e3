/*
 * Checks the entered PIN against the user's PIN, which is loaded once on first attach. It then
 * tells the view to close with data, show an error, or simply close.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.R
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import org.koin.core.component.inject

@InjectViewState
class VoidOrderItemsConfirmationPresenter : BasePresenter<VoidOrderItemsConfirmationView>() {

    private val userInteractor: UserInteractor by inject()

    /**
     * Stays null until getUserInfo emits. While it is null, save clicks do nothing.
     */
    private var correctPin: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addDisposable(
            userInteractor.getUserInfo().subscribe({ userInfo -> correctPin = userInfo.pin },
                {})
        )
    }

    fun onSaveClicked(
        pin: String,
        remarks: String
    ) {
        // With a stored PIN of "1234", entering "1234" closes with data and "0000" shows
        // wrong_pin.
        if (correctPin != null && pin == correctPin) {
            viewState.closeViewWithData(pin, remarks)
        } else if (correctPin != null) {
            viewState.showErrorToast(R.string.wrong_pin)
        }
    }

    fun onCancelClicked() {
        viewState.closeView()
    }


}
