/*
 * Binds UserFragment's presenter field for the MVP library. It declares a single field named
 * "presenter", supplies a fresh UserPresenter for it, and casts and assigns the bound instance to
 * the fragment.
 */
package io.prirerel.pos.ui.presentation.user

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `UserFragment$$PresentersBinder` : PresenterBinder<UserFragment>() {
    inner class presenterBinder : PresenterField<UserFragment>("presenter", null, UserPresenter::class.java) {
        public override fun bind(target: UserFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UserPresenter
        }

        public override fun providePresenter(delegated: UserFragment): MvpPresenter<*> = UserPresenter()

    }

    override fun getPresenterFields(): List<PresenterField<UserFragment>> = mutableListOf(presenterBinder())

}
