/*
 * Hosts the stock-tracking screen, giving the base activity a new TrackStockFragment for its lower
 * area and the click_to_track string as its toolbar title.
 */
package io.prirerel.pos.ui.presentation.products_edit

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class TrackStockActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return TrackStockFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.click_to_track)
    }
}
