/*
 * Hosts the stop list screen. The base activity takes its toolbar title from the stop_list string
 * and its lower content from a new StopListFragment.
 */
package io.prirerel.pos.ui.presentation.products_edit

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class StopListActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getToolbarTitle(): String {
        return getString(R.string.stop_list)
    }

    override fun getFragmentBottom(): Fragment {
        return StopListFragment()
    }
}
