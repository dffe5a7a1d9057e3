/*
 * Order states; OrderDto compares its status string against these names.
 */
package com.briraren.somaprinterssdk.entities;

public enum OrderStatus {
	NEW,
	ON_HOLD,
	IN_KITCHEN,
	DELIVERED,
	REFUNDED,
	VOID,
	DELETED,
	DELETED_BY_SPLIT,
	DECLINED,
	READY_FOR_DELIVER
}
