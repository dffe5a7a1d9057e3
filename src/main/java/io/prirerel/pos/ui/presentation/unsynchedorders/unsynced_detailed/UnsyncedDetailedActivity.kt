/*
 * Screen that shows UnsyncedDetailedFragment in its bottom fragment slot under a toolbar titled
 * with the unsynced orders string.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class UnsyncedDetailedActivity : BaseActivityWithoutPresenterFragmentBottom() {

    /**
     * A new fragment is built on every call.
     */
    override fun getFragmentBottom(): Fragment = UnsyncedDetailedFragment()

    override fun getToolbarTitle(): String? {
        return getString(R.string.unsynched_orders)
    }
}
