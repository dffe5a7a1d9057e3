/*
 * Screen that shows the devices list as its bottom fragment, under a toolbar titled with the
 * devices string.
 */
package io.prirerel.pos.ui.presentation.devices

import androidx.fragment.app.Fragment

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class DevicesActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment = DevicesFragment()

    override fun getToolbarTitle(): String = getString(R.string.devices)
}
