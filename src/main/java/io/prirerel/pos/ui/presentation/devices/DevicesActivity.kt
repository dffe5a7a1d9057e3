package io.prirerel.pos.ui.presentation.devices

import androidx.fragment.app.Fragment

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

/**
 * Hosts the devices list as its bottom fragment under a localized toolbar title.
 */
class DevicesActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override val fragmentBottom: Fragment
        get() = DevicesFragment()

    override val toolbarTitle: String
        get() = getString(R.string.devices)
}
