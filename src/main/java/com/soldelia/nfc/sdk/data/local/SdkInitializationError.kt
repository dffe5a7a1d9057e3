/*
 * Throwable with an optional overriding message for initialization failures; no cause is set.
 */
package com.soldelia.nfc.sdk.data.local

class SdkInitializationError(override val message: String? = null) : Throwable()
