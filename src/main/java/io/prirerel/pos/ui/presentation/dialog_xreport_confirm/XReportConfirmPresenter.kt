/*
 * Adds nothing to BasePresenter; the annotation makes the library give it a view state to talk
 * through.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class XReportConfirmPresenter : BasePresenter<XReportConfirmView>() {}
