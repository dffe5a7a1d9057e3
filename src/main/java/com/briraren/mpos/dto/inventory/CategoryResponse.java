/*
 * Carries one menu category from the inventory API: its identity, display state, sort position and
 * a list of MerchantWorkingHours entries. Lombok supplies the accessors, builder and constructors.
 */
package com.briraren.mpos.dto.inventory;

import com.briraren.mpos.dto.merchant.MerchantWorkingHours;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A menu category as the inventory API returns it; availableHours holds its schedule.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CategoryResponse implements ResponseData {

    private Long id;
    private String name;
    /**
     * This is plain text, not the CategoryStatus enum, so whatever value the API sends is stored
     * without mapping.
     */
    private String status;
    /**
     * This is a primitive int, so a category without a position reads as 0, not null.
     */
    private int orderNumber;
    private List<MerchantWorkingHours> availableHours;
}
