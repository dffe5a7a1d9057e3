package io.prirerel.pos.data.api_vchasno.entities_requests.fiscal

class FiscalShiftOpening : Fiscal() {
    init {
        // Task 0 opens the shift at the "execute" endpoint, where task 1 is a sale.
        task = 0
    }
}
