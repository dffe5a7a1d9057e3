/*
 * Describes a customer waiting at the curbside: their pickup slot and car details. The all-args
 * constructor is package-private, so code outside the package builds instances with the builder.
 */
package com.briraren.mpos.dto.curbside;

import com.briraren.utils.rest.ResponseData;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ToString
public class CurbsideCustomerInPlaceDto implements ResponseData {
    /**
     * Boxed, so the id may stay null.
     */
    @Getter private Long id;
    @Getter private String pickupSlot;
    @Getter private String curbsideMake;
    @Getter private String curbsideModel;
    @Getter private String curbsideColour;
    @Getter private String curbsideNumberPlate;
}
