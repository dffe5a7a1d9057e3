package com.briraren.mpos.dto.order;

import com.briraren.utils.rest.ResponseData;

import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Result of a refund or void action on one order; the POS reads no field of it.
 */
@ToString
@NoArgsConstructor
public class OrderActionResponseDto implements ResponseData {
}
