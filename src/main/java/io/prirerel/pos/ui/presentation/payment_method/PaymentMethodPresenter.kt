/*
 * Loads payment methods once, when the first view attaches, and shows them as plain methods plus a
 * write-down group. Grouping and filtering run on the computation scheduler, and the result is
 * delivered on the main thread. The subscription is passed to addDisposable.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.payment_method.adapters.PaymentMethodClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor

@InjectViewState
class PaymentMethodPresenter : BasePaymentMethodPresenter(), PaymentMethodClickListener {

    private val paymentInteractor: PaymentInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        paymentInteractor
            .getPaymentMethods()
            .observeOn(Schedulers.computation())
            .map { paymentMethods ->
                val groups = getGroups(paymentMethods)
                MethodsAndGroups(
                    methods = filterOutPaymentMethods(paymentMethods),
                    groups = groups
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groups ->
                    viewState.showPaymentMethods(paymentMethods = groups.methods, groups = groups.groups)
                },
                { error ->
                    viewState.showErrorToast(error.message)
                    // After showing the error message, the view closes instead of staying open
                    // with an empty list.
                    viewState.closeView()
                }
            )
            .also {
                addDisposable(it)
            }
    }

}
