/*
 * Screen contract; every method comes from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation_tablet.no_order_selected

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface NoOrderSelectedView : BaseMvpView
