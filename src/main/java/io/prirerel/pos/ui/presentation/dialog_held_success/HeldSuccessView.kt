/*
 * View contract for the held-success dialog, adding nothing to BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_held_success

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface HeldSuccessView : BaseMvpView
