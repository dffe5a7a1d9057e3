/*
 * Broadcast message types, SINGLE or REGULAR, with no attached data.
 */
package com.briraren.enumerated;

public enum BroadcastMessageType {
    SINGLE,
    REGULAR;
}
