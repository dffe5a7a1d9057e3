/*
 * Hosts OnboardingKillerFeatureFragment as the bottom fragment, hides the top navigation bar,
 * returns no toolbar title and opts into tablet resizing.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import androidx.fragment.app.Fragment
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class OnboardingKillerFeatureActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment = OnboardingKillerFeatureFragment()

    override fun initView() {
        super.initView()

        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null

    override fun resizeForTablet(): Boolean = true

}
