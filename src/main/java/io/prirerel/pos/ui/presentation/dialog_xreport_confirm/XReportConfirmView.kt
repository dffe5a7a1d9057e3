/*
 * Adds no methods; every view command comes from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface XReportConfirmView : BaseMvpView {}
