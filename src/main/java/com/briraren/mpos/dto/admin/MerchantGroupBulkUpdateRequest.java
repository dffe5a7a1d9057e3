/*
 * Lombok request body for a bulk change of POS availability.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Turns POS availability on or off for many products at once, keyed by product id.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MerchantGroupBulkUpdateRequest implements ResponseData {

    /**
     * Maps product id to the new POS flag, for example {12: true, 15: false}. Only products
     * present as keys are included.
     */
    private Map<Long, Boolean> posChannelMap;
}
