/*
 * Tells the MVP framework how to fill the activity's presenter field. getPresenterFields hands
 * over one field descriptor: its providePresenter creates a new WelcomeAfterRegistrationPresenter,
 * and its bind casts that presenter and writes it into the activity.
 */
package io.prirerel.pos.ui.presentation.welcome_afterregistration

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `WelcomeAfterRegistrationActivity$$PresentersBinder` : PresenterBinder<WelcomeAfterRegistrationActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<WelcomeAfterRegistrationActivity>> {
        // Sized for the single presenter field the activity declares.
        val presenters: MutableList<PresenterField<WelcomeAfterRegistrationActivity>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<WelcomeAfterRegistrationActivity>(
        "presenter",
        null,
        WelcomeAfterRegistrationPresenter::class.java
    ){
        override fun bind(target: WelcomeAfterRegistrationActivity, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter having come from providePresenter below, which
            // builds this exact type.
            target.presenter = presenter as WelcomeAfterRegistrationPresenter
        }

        override fun providePresenter(delegated: WelcomeAfterRegistrationActivity): MvpPresenter<*>?
                = WelcomeAfterRegistrationPresenter()
    }
}
