/*
 * Closing payload: sets task 11 and is sent to the close endpoint.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.fiscal

class FiscalZReportClosing : Fiscal() {
    init {
        task = 11
    }
}
