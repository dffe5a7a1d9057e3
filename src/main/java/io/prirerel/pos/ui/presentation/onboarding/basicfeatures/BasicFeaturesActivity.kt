/*
 * Hosts BasicFeaturesFragment as the bottom fragment of the base activity, with no toolbar title
 * and tablet resizing turned on.
 */
package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class BasicFeaturesActivity :
    BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return BasicFeaturesFragment()
    }

    override fun initView() {
        super.initView()

        // Runs after super.initView so the base setup is done before the top navigation bar is
        // hidden.
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun resizeForTablet(): Boolean {
        return true
    }
}
