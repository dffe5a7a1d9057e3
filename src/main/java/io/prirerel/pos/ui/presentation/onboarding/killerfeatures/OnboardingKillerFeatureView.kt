/*
 * Declares the calls a presenter makes on top of BaseMvpView: show a KillerFeature, set progress,
 * show the quiz and picked features, set or clear the pick.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature

interface OnboardingKillerFeatureView : BaseMvpView {

    fun showData(killerFeature: KillerFeature)

    fun setProgress(progress: Int)

    fun showQuiz()

    fun showPickedFeatures()

    fun setPickState(picked: Boolean)

    fun clearPickedOption()
}
