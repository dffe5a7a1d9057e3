/*
 * Checks an entered PIN against the user looked up by the stored username, and reports the result
 * to the view on the main thread. A match calls sendCorrentPinEventAndClose; a mismatch or a
 * failed lookup shows an error toast.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.koin.core.component.inject

@InjectViewState
class PinCheckPresenter : BasePresenter<PinCheckView>() {

    private var enteringCheckDisposable: Disposable? = null

    private val userInteractor: UserInteractor by inject()

    fun onOkClicked(pin: String) {
        // Disposes a still-running check first, so a quick second OK press cannot deliver two
        // results.
        enteringCheckDisposable?.let { if (!it.isDisposed) it.dispose() }
        enteringCheckDisposable = userInteractor.getUserByUsername(userInteractor.getUsername())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    if (user.correntPin(pin))
                        viewState.sendCorrentPinEventAndClose()
                    else
                        viewState.showErrorToast(userInteractor.getWrongPinErrorRes())
                }, { e ->
                    viewState.showErrorToast(e.message)
                })
        // Also handed to addDisposable alongside the presenter's other subscriptions.
        enteringCheckDisposable?.let { addDisposable(it) }
    }
}
