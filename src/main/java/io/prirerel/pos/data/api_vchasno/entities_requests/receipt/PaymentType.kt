/*
 * Integer codes for payment kinds; values 3 to 5 are not defined here.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.receipt

class PaymentType {
    companion object {
        val CASH = 0 // - готівка;
        val NON_CASH = 1 // - безготівкова;
        val CARD = 2 // - картка;
        val CERTIFICATE = 6 // - сертифікат;

    }
}
