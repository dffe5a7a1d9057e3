/*
 * Base presenter for Moxy views that collects Rx subscriptions in one CompositeDisposable and
 * clears them all when the presenter is destroyed, so subclasses only need to register each
 * subscription.
 */
package io.prirerel.pos.services.base

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent

abstract class BasePresenter<View : MvpView> : MvpPresenter<View>(), KoinComponent {

    private val compositeDisposable = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Disposes everything added so far, but the container stays usable for later additions.
     */
    protected fun clearDisposables() = compositeDisposable.clear()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
