/*
 * Response payload of three BigDecimal amounts for a delivery range. No constraints are declared,
 * so any of them may be null.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class DeliveryRangeDto implements ResponseData {

    private BigDecimal range;

    private BigDecimal fee;

    private BigDecimal freeDeliveryAmount;
}
