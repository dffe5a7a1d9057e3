/*
 * Envelope subclass that fixes the generic payload type to OrderData.
 */
package io.prirerel.kds_schema.order;

import io.prirerel.kds_schema.BaseKDS;

public class OrderBase extends BaseKDS<OrderData> {
}
