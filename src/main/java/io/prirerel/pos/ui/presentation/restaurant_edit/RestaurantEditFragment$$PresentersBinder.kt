/*
 * Binds RestaurantEditPresenter into RestaurantEditFragment for Moxy: getPresenterFields lists the
 * single field, providePresenter builds the presenter and bind casts it and stores it in the
 * fragment.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `RestaurantEditFragment$$PresentersBinder` : PresenterBinder<RestaurantEditFragment>() {

    /**
     * The name "presenter" and a null tag identify the field this binder fills.
     */
    inner class presenterBinder : PresenterField<RestaurantEditFragment>("presenter", null, RestaurantEditPresenter::class.java) {

        public override fun bind(fragment: RestaurantEditFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds because providePresenter returns only a RestaurantEditPresenter.
            fragment.presenter = presenter as RestaurantEditPresenter
        }

        public override fun providePresenter(fragment: RestaurantEditFragment): MvpPresenter<*> {
            // A new RestaurantEditPresenter is returned each time the library asks for one.
            return RestaurantEditPresenter()
        }
    }

    /**
     * An anonymous ArrayList subclass adds the binder in its init block, so each call returns a
     * new one-element list.
     */
    override fun getPresenterFields() = object : java.util.ArrayList<PresenterField<RestaurantEditFragment>>(1) {
        init {
            add(presenterBinder())
        }
    }
}
