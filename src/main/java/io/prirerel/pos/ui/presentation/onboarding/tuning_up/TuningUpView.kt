/*
 * Declares what a presenter can tell this screen: a progress range and current value, one feature
 * at a time, and the paywall.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.entities.BasicFeature

interface TuningUpView : BaseMvpView {

    fun showProgressMax(max: Int)

    fun setProgress(progress: Int)

    fun showFeature(feature: BasicFeature)

    fun showPaywall()
}
