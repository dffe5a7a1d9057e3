/*
 * Three broadcast message states: SENT, ACTIVE or INACTIVE.
 */
package com.briraren.enumerated;

public enum BroadcastMessageStatus {
    SENT,
    ACTIVE,
    INACTIVE;
}
