/*
 * Tells Moxy how to create the presenter field of PermissionDialog and how to set it.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

internal class `PermissionDialog$$PresentersBinder` : PresenterBinder<PermissionDialog>() {
  override fun getPresenterFields(): MutableList<PresenterField<PermissionDialog>> {
    val fields = ArrayList<PresenterField<PermissionDialog>>(1)
    fields.add(presenterBinder())

    return fields
  }

  inner class presenterBinder : PresenterField<PermissionDialog>(
    "presenter", null, PermissionPresenter::class.java) {

    override fun bind(dialog: PermissionDialog, presenter: MvpPresenter<*>?) {
      // The cast throws ClassCastException if Moxy hands over any other presenter type.
      dialog.presenter = presenter as PermissionPresenter
    }

    /**
     * Delegates creation to the dialog's providePresenter, so the presenter gets the dialog's
     * PermissionData.
     */
    override fun providePresenter(dialog: PermissionDialog): MvpPresenter<*> {
      return dialog.providePresenter()
    }
  }
}
