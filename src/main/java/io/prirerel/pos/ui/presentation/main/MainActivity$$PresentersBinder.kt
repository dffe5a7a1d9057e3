/*
 * Lists MainActivity's single presenter field for Moxy. Its one entry creates MainPresenter
 * instances and writes them into the activity's presenter property.
 */
package io.prirerel.pos.ui.presentation.main

import androidx.annotation.NonNull
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds MainPresenter into MainActivity's presenter field for the Moxy framework.
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    @NonNull
    override fun getPresenterFields(): List<PresenterField<MainActivity>> {
        // A fresh one-element list is built on every call; nothing is cached between calls.
        return arrayListOf(
            presenterBinder()
        )
    }

    
    inner class presenterBinder : PresenterField<MainActivity>(
        "presenter",
        null,
        MainPresenter::class.java
    ) {
        override fun bind(target: MainActivity, @NonNull presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for any presenter that is not a
            // MainPresenter.
            target.presenter =
                presenter as MainPresenter
        }

        @NonNull
        override fun providePresenter(@NonNull delegateView: MainActivity): MvpPresenter<*> {
            // Each call makes a new MainPresenter. Whether it gets reused is left to the
            // framework.
            return MainPresenter()
        }
    }
}
