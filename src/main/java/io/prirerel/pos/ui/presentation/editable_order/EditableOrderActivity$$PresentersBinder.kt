/*
 * Moxy first calls getPresenterFields for the fields to fill. For each field it uses
 * providePresenter only when it has no stored presenter, and then calls bind to set the activity's
 * presenter.
 */
package io.prirerel.pos.ui.presentation.editable_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Hooks the presenter field into the MVP library: it lists the one field to inject and says how to
 * build and assign its value.
 */
class `EditableOrderActivity$$PresentersBinder` : PresenterBinder<EditableOrderActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<EditableOrderActivity>> {
        // A capacity of 1 matches the single presenter field this activity has.
        val result = ArrayList<PresenterField<EditableOrderActivity>>(1)
        result.add(presenterBinder())
        return result
    }

    inner class presenterBinder : PresenterField<EditableOrderActivity>("presenter", null, EditableOrderPresenter::class.java) {
        override fun bind(activity: EditableOrderActivity, presenter: MvpPresenter<*>) {
            // The cast matches the EditableOrderPresenter class passed to PresenterField; any
            // other presenter type would throw ClassCastException here.
            activity.presenter = presenter as EditableOrderPresenter
        }

        override fun providePresenter(activity: EditableOrderActivity): MvpPresenter<*> {
            // A new presenter is created only when the library has none stored for this view.
            return EditableOrderPresenter()
        }
    }
}
