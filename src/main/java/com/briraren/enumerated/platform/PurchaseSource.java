/*
 * Enumerates three purchase sources: two app stores and one payment service.
 */
package com.briraren.enumerated.platform;

public enum PurchaseSource {
    GOOGLE_PLAY, APPLE_STORE, STRIPE
}
