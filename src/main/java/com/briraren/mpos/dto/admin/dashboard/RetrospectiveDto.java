/*
 * Pairs a primitive long count, 0 when unset in the builder, with a BigDecimal amount.
 */
package com.briraren.mpos.dto.admin.dashboard;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;

@Getter
@Builder
@ToString
@Setter
public class RetrospectiveDto {
    private long count;
    private BigDecimal amount;

}
