/*
 * Lombok request body for a product modifier and its options.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A product modifier sent to the admin API to create or update it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductAdminPropertyDto implements ResponseData {

    private long id;
    private String name;
    private boolean compulsory;
    /**
     * radio and compulsory are plain booleans, so they default to false when unset.
     */
    private boolean radio;
    /**
     * The ids of the menus the modifier belongs to.
     */
    private List<Long> menuIds;
    private List<ProductAdminPropertyOptionDto> productPropertyOptions;
}
