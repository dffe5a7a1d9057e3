/*
 * Progress dialog view, adding no methods to those of BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_progress

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ProgressView : BaseMvpView {
}
