/*
 * Hosts CashCalculatorFragment as the bottom fragment of a base activity and shows no toolbar
 * title, since getToolbarTitle returns null.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class CashCalculatorActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun getFragmentBottom(): Fragment {
        return CashCalculatorFragment()
    }

}
