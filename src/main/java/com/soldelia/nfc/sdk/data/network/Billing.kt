/*
 * Empty open base type so a request's billing field can hold either card variant.
 */
package com.soldelia.nfc.sdk.data.network

internal open class Billing
