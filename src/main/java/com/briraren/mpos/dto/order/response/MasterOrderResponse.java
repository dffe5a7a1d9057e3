/*
 * Wraps one OrderResponse together with a device identifier string. The all-args constructor is
 * package-private, so code elsewhere builds instances through the Lombok builder and can then
 * change both fields through the setters.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.utils.rest.ResponseData;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MasterOrderResponse implements ResponseData {

    private String    masterDevice;
    private OrderResponse orderResponse;

    public void setMasterDevice(String masterDevice) {
        this.masterDevice = masterDevice;
    }

    public void setOrderResponse(OrderResponse orderResponse) {
        this.orderResponse = orderResponse;
    }
}
