/*
 * Loads the merchant through LoginInteractor, waits one second, then on the main thread hands its
 * currency and the given payments to the view; on error it still shows the payments, with an empty
 * currency.
 */
package io.prirerel.pos.ui.presentation.dialog_payments

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

@InjectViewState
class PaymentsPresenter: BasePresenter<PaymentsView>() {

    private val loginInteractor: LoginInteractor by inject()

    fun injectPayments(payments: List<Payment>) {

        addDisposable(loginInteractor.getMerchant()
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ merchantDto ->

                    viewState.showPayments(merchantDto.currency, payments)

                }, {

                    // The error path keeps the list visible without a currency label.
                    viewState.showPayments("", payments)
                }))

    }

}
