/*
 * Plain data holder for one product line plus its nested discount entries; Lombok supplies a
 * builder, an all-argument constructor, getters and setters.
 */
package com.briraren.mpos.dto.glaz;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Setter
@Builder
@AllArgsConstructor
@Getter
public class GlazProductRequest {
    private Integer ItemNumber;
    private String ItemName;
    private String ItemMeasure;
    private String ItemQuantity;
    private String ItemPrice;
    private String ItemTotal;
    private String ItemCode;
    private String ItemDiscount;
    private String ItemVATCode;
    /**
     * Stays null unless set, because the builder has no default for it.
     */
    private List<GlazDiscountRequest> ItemDiscountsArray;
}
