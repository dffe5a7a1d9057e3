/*
 * Connects WelcomeActivity to Moxy's presenter injection. Moxy reads the single descriptor from
 * getPresenterFields and calls its providePresenter when it holds no WelcomePresenter for this
 * view. It then calls bind to write the result into the activity's presenter field.
 */
package io.prirerel.pos.ui.presentation.welcome

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of WelcomeActivity receives the presenter and how to create that
 * presenter.
 */
class `WelcomeActivity$$PresentersBinder` : PresenterBinder<WelcomeActivity>() {

    /**
     * A new list is built on each call and holds exactly one descriptor, matching the one injected
     * field, so another injected field would need another entry here.
     */
    override fun getPresenterFields(): MutableList<PresenterField<WelcomeActivity>> {
        return mutableListOf<PresenterField<WelcomeActivity>>().apply {
            add(presenterBinder())
        }
    }

    /**
     * The tag "presenter" must match the field name in WelcomeActivity. The null argument gives no
     * custom presenter id.
     */
    inner class presenterBinder : PresenterField<WelcomeActivity>(
            "presenter", null, WelcomePresenter::class.java) {
        override fun bind(target: WelcomeActivity, presenter: MvpPresenter<*>) {
            // The cast cannot fail, because providePresenter below only ever returns a
            // WelcomePresenter.
            target.presenter = presenter as WelcomePresenter
        }

        override fun providePresenter(delegated: WelcomeActivity): WelcomePresenter {
            // A new presenter is made only when Moxy has none stored for this view. Otherwise the
            // stored one is reused, for example after a rotation.
            return WelcomePresenter()
        }
    }
}
