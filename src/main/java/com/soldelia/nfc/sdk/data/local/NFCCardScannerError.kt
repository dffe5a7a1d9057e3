/*
 * Overrides Throwable.message with an optional constructor value, which stays null when omitted.
 */
package com.soldelia.nfc.sdk.data.local

class NFCCardScannerError(override val message: String?=null) : Throwable()
