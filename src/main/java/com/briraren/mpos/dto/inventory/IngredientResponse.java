package com.briraren.mpos.dto.inventory;

import com.briraren.utils.rest.ResponseData;

import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * An ingredient whose stock or expiry the backend reports; the POS reads no field of it.
 */
@ToString
@NoArgsConstructor
public class IngredientResponse implements ResponseData {
}
