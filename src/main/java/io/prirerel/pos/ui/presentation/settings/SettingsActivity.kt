/*
 * Hosts SettingsFragment as the bottom fragment of a presenter-less base activity and titles the
 * toolbar from the settings string resource.
 */
package io.prirerel.pos.ui.presentation.settings

import androidx.fragment.app.Fragment

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

/**
 * Phone host of the settings screen.
 */
class SettingsActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return SettingsFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.settings)
    }
}
