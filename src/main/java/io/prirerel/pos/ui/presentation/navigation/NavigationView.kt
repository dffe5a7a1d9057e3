/*
 * Declares what a navigation screen must do beyond the base view: show items, open the view for a
 * chosen item type, and control onboarding.
 */
package io.prirerel.pos.ui.presentation.navigation

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

interface NavigationView : BaseMvpView {

    fun showItems(items: List<NavigationItem>)

    fun openCorrespondingView(navigationItem: NavigationItemType)

    /*
    Onboarding
    */

    fun setOnboardingViewVisibility(visible: Boolean)

    fun showFeaturesOnboardingView()
}
