/*
 * Holds one discount's name, comment, amount and percent as Strings, set through the Lombok
 * builder, all-arguments constructor or setters.
 */
package com.briraren.mpos.dto.glaz;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@AllArgsConstructor
@Builder
@Setter
public class GlazDiscountRequest {
    private String DiscountName;
    private String DiscountComment;
    private String Discount;
    private String DiscountPercent;
}
