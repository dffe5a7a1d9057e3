/*
 * Fetches payment methods when the first view attaches, keeps only those getWriteDowns returns and
 * shows them with no groups. A failed fetch shows the error text and closes the view.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject

@InjectViewState
class WriteDownPaymentMethodPresenter : BasePaymentMethodPresenter() {

    private val paymentInteractor: PaymentInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so a view that reattaches does not
        // fetch again.
        val paymentMethodsDisposable: Disposable = paymentInteractor.getPaymentMethods()
            .subscribe(
                { refundPaymentMethods: List<PaymentMethodDB> ->
                    viewState.showPaymentMethods(getWriteDowns(refundPaymentMethods), emptyList())
                },
                { error: Throwable ->
                    viewState.showErrorToast(error.message)
                    viewState.closeView()
                }
            )
        // The subscription is handed to the base presenter rather than kept in a local reference.
        addDisposable(paymentMethodsDisposable)
    }
}
