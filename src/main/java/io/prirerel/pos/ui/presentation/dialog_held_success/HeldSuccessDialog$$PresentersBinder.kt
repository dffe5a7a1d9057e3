/*
 * Supplies the Moxy presenter wiring for HeldSuccessDialog: getPresenterFields lists a single
 * field, whose providePresenter creates a fresh HeldSuccessPresenter and whose bind stores it in
 * the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_held_success

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `HeldSuccessDialog$$PresentersBinder` : PresenterBinder<HeldSuccessDialog>() {
    inner class presenterBinder : PresenterField<HeldSuccessDialog>("presenter", null, HeldSuccessPresenter::class.java) {
        public override fun bind(target: HeldSuccessDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below returns this exact type for this
            // field.
            target.presenter = presenter as HeldSuccessPresenter
        }

        public override fun providePresenter(delegated: HeldSuccessDialog): MvpPresenter<*> {
            return HeldSuccessPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<HeldSuccessDialog>> {
        val heapFields = ArrayList<PresenterField<HeldSuccessDialog>>(1)
        heapFields.add(presenterBinder())
        return heapFields
    }
}
