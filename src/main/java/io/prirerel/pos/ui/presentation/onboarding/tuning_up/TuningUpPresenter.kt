/*
 * Steps through a fixed list of four features, shows each one for 1.5 seconds, and then sends the
 * view to the paywall. onFirstViewAttach fills the list, sets the progress maximum to its size and
 * starts the chain. Each followingFeature call advances the index, shows that feature and
 * schedules the next call.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.R
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.entities.BasicFeature
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.component.inject

@InjectViewState
class TuningUpPresenter : BasePresenter<TuningUpView>() {

    private val registrationInteractor by inject<RegistrationInteractor>()

    private val features = ArrayList<BasicFeature>()
    /**
     * Index of the feature on screen. It starts at -1 so that the first increment lands on 0.
     */
    private var current = -1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadData()

        // The maximum is set only when there is something to show. With an empty list,
        // followingFeature goes straight to the paywall.
        if (features.isNotEmpty()) {
            viewState.showProgressMax(features.size)
        }

        followingFeature()
    }

    private fun loadData() {

        // The list is cleared first so that a repeated call cannot duplicate entries.
        features.clear()

        features.add(BasicFeature(R.drawable.basic_cashregister, R.string.cash_register))
        features.add(BasicFeature(R.drawable.basic_sales, R.string.sales_analytics_forecast))
        features.add(BasicFeature(R.drawable.basic_shift, R.string.shift_management))
        features.add(BasicFeature(R.drawable.basic_catalog, R.string.mobile_catalog_management))

    }

    private fun followingFeature() {

        // The pre-increment moves to the next index before the bounds check. With four features,
        // the calls land on 0, 1, 2 and 3, and the fifth call, with current at 4, opens the
        // paywall.
        if (++current >= 0 && current < features.size) {
            // Progress is the zero-based index, so with a maximum of 4 the bar reads 3 while the
            // last feature is shown.
            viewState.setProgress(current)
            viewState.showFeature(features[current])
            // The timer is registered through addDisposable, and its result is delivered on the
            // main thread, where the next step touches the view state.
            addDisposable(Single.just(true)
                .subscribeOn(Schedulers.computation())
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    followingFeature()
                }, Consumer {
                    // An error in the timer skips the remaining features and goes straight to the
                    // paywall.
                    viewState.showPaywall()
                }))
        } else {
            viewState.showPaywall()
        }

    }

}
