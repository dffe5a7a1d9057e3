package com.briraren.mpos.notification;

import com.briraren.utils.rest.ResponseData;

import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Payload of a delivery service failure notification; the POS reads no field of it.
 */
@ToString
@NoArgsConstructor
public class DeliveryServiceFailureDto implements ResponseData {
}
