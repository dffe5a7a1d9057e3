/*
 * Presenter adding nothing to BasePresenter; @InjectViewState gives it the view-state proxy.
 */
package io.prirerel.pos.ui.presentation_tablet.no_order_selected

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class NoOrderSelectedPresenter : BasePresenter<NoOrderSelectedView>()
