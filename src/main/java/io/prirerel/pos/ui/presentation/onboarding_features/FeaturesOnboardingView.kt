/*
 * Adds to BaseMvpView the onboarding screen's calls for marking the active item, opening other
 * screens and toggling a button.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface FeaturesOnboardingView : BaseMvpView {

    fun setActiveItem(lastFinishedOnboardingStatus: String)

    fun showMenuEditView()

    fun showRestaurantEditView()

    fun showDashboardView()

    fun showSaleView()

    fun setDoNotShowAgainButtonVisibility(visible: Boolean)
}
