/*
 * Connects LockActivity's presenter field to Moxy. The binder lists one PresenterField for the
 * field named "presenter". That field creates a new LockPresenter on request and assigns it into
 * the activity.
 */
package io.prirerel.pos.ui.presentation.lock

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LockActivity$$PresentersBinder` : PresenterBinder<LockActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<LockActivity>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<LockActivity>("presenter", null, LockPresenter::class.java) {

        override fun bind(target: LockActivity?, presenter: MvpPresenter<*>?) {
            // Throws if the target is null or the presenter is not a LockPresenter.
            target!!.presenter = presenter as LockPresenter
        }

        override fun providePresenter(delegated: LockActivity?): MvpPresenter<*> = LockPresenter()
    }
}
