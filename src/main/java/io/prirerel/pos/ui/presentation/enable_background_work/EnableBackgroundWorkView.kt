/*
 * View contract for the background-work dialog, adding no methods to BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.enable_background_work

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface EnableBackgroundWorkView
    : BaseMvpView
