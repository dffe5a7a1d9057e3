/*
 * Screen that hosts StockFragment as its bottom fragment, titled with the stock string resource.
 */
package io.prirerel.pos.ui.presentation.stock

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class StockActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getToolbarTitle(): String = getString(R.string.stock)

    override fun getFragmentBottom(): Fragment = StockFragment()
}
