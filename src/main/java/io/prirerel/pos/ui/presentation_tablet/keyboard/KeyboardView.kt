/*
 * Marker view contract adding nothing beyond BaseMvpView.
 */
package io.prirerel.pos.ui.presentation_tablet.keyboard

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface KeyboardView : BaseMvpView
