package com.soldelia.nfc.sdk.data.local

/**
 * A payment that was declined or failed; the message is optional, like the other SDK errors.
 */
class PaymentError(override val message: String? = null) : Throwable()
