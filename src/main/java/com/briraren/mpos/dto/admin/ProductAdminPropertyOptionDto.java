/*
 * Lombok request body for one modifier option, with prices kept as strings.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One option of a product modifier sent to the admin API.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductAdminPropertyOptionDto implements ResponseData {

    private long id;
    private String name;
    private String price;
    /**
     * Sent alongside price as a second price string.
     */
    private String sellPrice;
}
