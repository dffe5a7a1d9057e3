/*
 * Contract a presenter drives for this screen: it pushes the list rows and can open either the
 * paywall or the killer-features screen.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.ViewType

interface PickedFeaturesView: BaseMvpView {
    fun showData(data: List<Pair<ViewType, Any>>)

    fun showPaywall()

    fun showKillerFeaturesView()
}
