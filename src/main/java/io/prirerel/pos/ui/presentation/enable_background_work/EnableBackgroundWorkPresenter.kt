/*
 * Presenter for the background-work dialog that adds nothing to BasePresenter; @InjectViewState
 * gives it its view-state buffer.
 */
package io.prirerel.pos.ui.presentation.enable_background_work

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class EnableBackgroundWorkPresenter
    : BasePresenter<EnableBackgroundWorkView>()
