/*
 * Callback that receives the id of the merchant row the user picked.
 */
package io.prirerel.pos.ui.presentation.login.adapters

interface OnMerchantPickListener {

    fun onMerchantPicked(merchantId: Long)

}
