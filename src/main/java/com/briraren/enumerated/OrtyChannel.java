/*
 * Three OrtyChannel values: POS, OPC and a separate POS_OPC.
 */
package com.briraren.enumerated;

public enum OrtyChannel {
    POS,
    OPC,
    POS_OPC;
}
