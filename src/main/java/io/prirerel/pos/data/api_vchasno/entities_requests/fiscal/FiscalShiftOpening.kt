package io.prirerel.pos.data.api_vchasno.entities_requests.fiscal

class FiscalShiftOpening : Fiscal() {
    init {
        // Task 1 is what the shift-opening request sends to the "execute" endpoint.
        task = 1
    }
}
