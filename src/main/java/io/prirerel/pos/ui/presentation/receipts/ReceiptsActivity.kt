/*
 * Screen that shows the receipt settings under a toolbar titled with the receipt settings string,
 * with ReceiptsFragment hosted as its bottom fragment.
 */
package io.prirerel.pos.ui.presentation.receipts

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class ReceiptsActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getToolbarTitle() = getString(R.string.receipt_settings)

    override fun getFragmentBottom(): Fragment = ReceiptsFragment()
}
