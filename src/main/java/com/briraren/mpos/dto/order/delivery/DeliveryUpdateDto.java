/*
 * Holds delivery details for one order, keyed by orderId, with the fee and status kept as plain
 * strings and no validation constraints; Lombok generates the accessors, builder and constructors.
 */
package com.briraren.mpos.dto.order.delivery;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Getter
public class DeliveryUpdateDto {

    private long orderId;
    private String deliveryFeeAmount;
    private String deliveryStatus;
    private String deliveryService;
    private String deliveryOrderId;
    private String deliveryServiceInfo;
    private String deliveryRiderName;
    private String deliveryRiderUsername;

}
