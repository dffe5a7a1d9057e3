/*
 * Hosts ThanksFragment as the bottom fragment of a base activity, which is resized for tablets and
 * shown without a top navigation bar or a toolbar title.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class ThanksActivity: BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return ThanksFragment()
    }

    override fun resizeForTablet(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? {
        return null
    }

}
