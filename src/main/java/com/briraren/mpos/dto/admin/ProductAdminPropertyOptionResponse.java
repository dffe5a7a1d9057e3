/*
 * Lombok holder for a modifier option read back from the admin API.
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
 * One option of a product modifier as the admin API returns it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductAdminPropertyOptionResponse implements ResponseData {

    /**
     * A boxed Long, unlike the request's primitive id, so a missing id stays null.
     */
    private Long id;
    private String name;
    private String price;
}
