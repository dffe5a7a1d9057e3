package com.briraren.somaprinterssdk.entities;

/**
 * Supported order types
 */
public enum OrderType {
	/**
	 * OrderDto matches these by name(), so renaming a constant breaks order-type display.
	 */
	TAKEAWAY,
	DINE_IN,
	DELIVERY
}
