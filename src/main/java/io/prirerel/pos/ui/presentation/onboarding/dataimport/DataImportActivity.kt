/*
 * Hosts the data-import onboarding step: it supplies DataImportFragment as the bottom fragment,
 * shows no toolbar title, resizes for tablets, and hides the top navigation bar once base setup is
 * done.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class DataImportActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun getFragmentBottom(): Fragment = DataImportFragment()

    override fun resizeForTablet(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }
}
