/*
 * Shows a small permission prompt whose wording, picture and buttons depend on the PermissionData
 * it was built with. On first attach the presenter calls showAllowView or showSettingsView through
 * its view state, and only then are the texts and click listeners set. The accent button reports
 * to PermissionParentView and closes the dialog itself; the grey button goes through the
 * presenter, which closes the dialog without telling the parent.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

internal class PermissionDialog(private val data: PermissionData, private val parentView: PermissionParentView) : BaseDialog<PermissionView, PermissionPresenter>(), PermissionView {
  @InjectPresenter lateinit var presenter: PermissionPresenter

  override fun findPresenter() = presenter

  @ProvidePresenter
  fun providePresenter(): PermissionPresenter {
    return PermissionPresenter(data)
  }

  /**
   * Left empty because every view is filled by showAllowView or showSettingsView.
   */
  override fun initView() {
    //STUB
  }

  override fun fullscreenDialog() = false
  override fun getViewID() = R.layout.dialog_permission

  /**
   * requireView throws if no view exists, so this relies on being called while the dialog's view
   * is alive.
   */
  override fun showAllowView() {
    requireView().findViewById<RobotoBoldTextView>(R.id.titleView).setText(R.string.allow_orty_to_access_library)
    requireView().findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.defaultimage)
    requireView().findViewById<RobotoMediumTextView>(R.id.accentView).text = getString(R.string.allow)
    requireView().findViewById<RobotoMediumTextView>(R.id.accentView).setOnSafeClickListener {
      // The parent is told before closeView, so its callback runs while the dialog is still open.
      parentView.onAllowClicked()
      closeView()
    }
    requireView().findViewById<RobotoMediumTextView>(R.id.greyView).text = getString(R.string.do_not_allow)
    requireView().findViewById<RobotoMediumTextView>(R.id.greyView).setOnSafeClickListener {
      findPresenter().onCancelClicked()
    }
  }

  override fun showSettingsView() {
    requireView().findViewById<RobotoBoldTextView>(R.id.titleView).setText(R.string.please_enable_access_to_files_from_settings)
    requireView().findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.settingsimage)
    requireView().findViewById<RobotoMediumTextView>(R.id.accentView).setText(R.string.go_to_settings)
    requireView().findViewById<RobotoMediumTextView>(R.id.accentView).setOnSafeClickListener {
      parentView.onSettingsClicked()
      closeView()
    }
    requireView().findViewById<RobotoMediumTextView>(R.id.greyView).setText(R.string.cancel)
    requireView().findViewById<RobotoMediumTextView>(R.id.greyView).setOnSafeClickListener {
      findPresenter().onCancelClicked()
    }
  }
}
