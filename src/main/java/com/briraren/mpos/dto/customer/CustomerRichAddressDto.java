/*
 * Holds a customer address as separate free-text parts. Lombok generates the getters, setters,
 * builder and both constructors. Any part may be null, because nothing here validates or joins
 * them.
 */
package com.briraren.mpos.dto.customer;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A customer address split into its parts.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CustomerRichAddressDto implements ResponseData {

    private String street;
    private String building;
    private String businessName;
    private String apartment;
    /**
     * Kept apart from the address parts, so a note never becomes part of the street or building
     * text.
     */
    private String remarks;
}
