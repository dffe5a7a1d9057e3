/*
 * Pairs a BigDecimal count with an amount; the Lombok builder, getters and setters allow changes
 * after building.
 */
package com.briraren.mpos.dto.admin.dashboard;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;

@Getter
@ToString
@Builder
@Setter
public class HourlyRetrospectiveDto {
    private BigDecimal count;
    private BigDecimal amount;

}
