/*
 * Single-field payload that names a payment method and can also be returned as ResponseData.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
public class FilterPaymentMethodDto implements ResponseData
{
    /**
     * No validation annotation, so a null or blank name is accepted.
     */
    private String name;
}
