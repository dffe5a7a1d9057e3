/*
 * Base presenter giving each subclass a lazily resolved EventTrackingInteractor and a
 * CompositeDisposable for Rx subscriptions, which are cleared when Moxy destroys the presenter.
 */
package io.prirerel.pos.ui.presentation.base

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView

import io.prirerel.pos.domain.data.EventTrackingInteractor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

abstract class BasePresenter<View : MvpView> : MvpPresenter<View>(), KoinComponent {
    protected val eventTrackingInteractor: EventTrackingInteractor by lazy(KoinPlatformTools.defaultLazyMode()) {
        // Resolves from the presenter's own Koin scope when it is a KoinScopeComponent, otherwise
        // from the root scope, at first access.
        if (this is KoinScopeComponent) {
            scope.get()
        } else {
            getKoin().scopeRegistry.rootScope.get()
        }
    }

    private val compositeDisposable = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    protected fun clearDisposables() {
        // clear() disposes every held subscription but keeps the container usable for later
        // additions, unlike dispose().
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
