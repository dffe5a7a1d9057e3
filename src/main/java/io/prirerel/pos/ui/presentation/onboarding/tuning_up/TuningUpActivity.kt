/*
 * Hosts TuningUpFragment as the bottom fragment of the base screen, with the top navigation bar
 * hidden, no toolbar title and tablet resizing on.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class TuningUpActivity: BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return TuningUpFragment()
    }

    override fun resizeForTablet() = true

    override fun initView() {
        super.initView()

        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? {
        return null
    }

}
