package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Position of a product in one of its categories; the POS reads no field of it.
 */
@ToString
@NoArgsConstructor
public class ProductAdminOrderResponse implements ResponseData {
}
