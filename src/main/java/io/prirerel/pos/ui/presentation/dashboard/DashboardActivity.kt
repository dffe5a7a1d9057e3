/*
 * Shows the dashboard screen by giving the base activity a new DashboardFragment for its bottom
 * fragment slot and the localized dashboard string as toolbar title.
 */
package io.prirerel.pos.ui.presentation.dashboard

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class DashboardActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return DashboardFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.dashboard)
    }
}
