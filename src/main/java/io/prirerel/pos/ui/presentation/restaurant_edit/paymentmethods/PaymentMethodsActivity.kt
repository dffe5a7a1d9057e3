/*
 * Hosts the payment-method picker: it supplies a new PaymentMethodsFragment as its bottom fragment
 * and the select_payment_method string as the toolbar title.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import androidx.fragment.app.Fragment

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class PaymentMethodsActivity : BaseActivityWithoutPresenterFragmentBottom() {
    override fun getFragmentBottom(): Fragment {
        return PaymentMethodsFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.select_payment_method)
    }
}
