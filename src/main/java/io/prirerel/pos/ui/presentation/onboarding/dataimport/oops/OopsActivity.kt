/*
 * Hosts the oops screen by giving the base activity OopsFragment as its bottom fragment. It hides
 * the top navigation bar after base setup and reports no toolbar title, with tablet resizing on.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.oops

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class OopsActivity : BaseActivityWithoutPresenterFragmentBottom() {


    override fun getFragmentBottom(): Fragment = OopsFragment()

    override fun initView() {
        super.initView()

        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null
    override fun resizeForTablet(): Boolean = true
}
