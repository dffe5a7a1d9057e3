/*
 * Binds ModifierFragment to a ModifierPresenter. getPresenterFields lists one presenterBinder,
 * whose providePresenter builds the presenter and whose bind stores it in the fragment's presenter
 * field.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells the MVP library how to create ModifierPresenter and set it on the fragment's presenter
 * field.
 */
class `ModifierFragment$$PresentersBinder` : PresenterBinder<ModifierFragment>() {

    inner class presenterBinder : PresenterField<ModifierFragment>(
        "presenter", null, ModifierPresenter::class.java
    ) {

        /**
         * presenter is declared nullable here, but the cast to a non-null ModifierPresenter throws
         * on null, so only a real ModifierPresenter is ever assigned.
         */
        override fun bind(target: ModifierFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as ModifierPresenter
        }

        /**
         * Each call builds a fresh presenter with no tag, so it is not shared with other views.
         */
        override fun providePresenter(delegated: ModifierFragment): MvpPresenter<*> =
            ModifierPresenter()
    }

    /**
     * apply adds the single field to a list sized for one and returns that list.
     */
    override fun getPresenterFields(): List<PresenterField<ModifierFragment>> =
        ArrayList<PresenterField<ModifierFragment>>(1).apply { add(presenterBinder()) }
}
