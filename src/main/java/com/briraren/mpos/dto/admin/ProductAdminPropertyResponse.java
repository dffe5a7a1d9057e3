/*
 * Lombok holder for a modifier read back from the admin API, with its options nested.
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
 * A product modifier as the admin API returns it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductAdminPropertyResponse implements ResponseData {

    private Long id;
    private String name;
    private boolean radio;
    private boolean compulsory;
    /**
     * The options arrive as ProductAdminPropertyOptionResponse, the response form, not the request
     * DTO.
     */
    private List<ProductAdminPropertyOptionResponse> productPropertyOptions;
}
