/*
 * Callbacks the dialog hands navigation to before closing itself.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

interface FeaturesOnboardingParentView {
    fun onShowMenuEditClicked()
    fun onShowDashboardClicked()
    fun onFirstSaleClicked()
}
