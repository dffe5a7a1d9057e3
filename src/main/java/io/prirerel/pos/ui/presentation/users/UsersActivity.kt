/*
 * Shows the team screen: the base activity puts UsersFragment in its bottom fragment slot and
 * titles the toolbar with the team string.
 */
package io.prirerel.pos.ui.presentation.users

import androidx.fragment.app.Fragment

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class UsersActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return UsersFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.team)
    }
}
