/*
 * Dialog for the background-work prompt: it inflates a fixed layout, receives its presenter
 * through the injected field and hands it to BaseDialog.
 */
package io.prirerel.pos.ui.presentation.enable_background_work

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class EnableBackgroundWorkDialog
    : BaseDialog<EnableBackgroundWorkView, EnableBackgroundWorkPresenter>(),
    EnableBackgroundWorkView {

    @InjectPresenter
    lateinit var presenter: EnableBackgroundWorkPresenter

    override fun getViewID(): Int = R.layout.activity_enable_background_work
    // Reads the lateinit field, so a call before injection throws
    // UninitializedPropertyAccessException.
    override fun findPresenter(): EnableBackgroundWorkPresenter = presenter

    override fun initView() {
    }
}
