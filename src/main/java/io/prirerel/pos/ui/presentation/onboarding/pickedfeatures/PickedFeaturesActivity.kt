/*
 * Hosts PickedFeaturesFragment as the bottom fragment of a screen that has no toolbar title, is
 * resized on tablets, and hides the top navigation bar once the base view setup has run.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class PickedFeaturesActivity : BaseActivityWithoutPresenterFragmentBottom() {
    override fun getFragmentBottom(): Fragment = PickedFeaturesFragment()

    override fun getToolbarTitle(): String? = null

    override fun resizeForTablet(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }
}
