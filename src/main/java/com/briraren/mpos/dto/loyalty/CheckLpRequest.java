/*
 * Carries the customer id for a loyalty-point check request.
 */
package com.briraren.mpos.dto.loyalty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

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
public class CheckLpRequest {

    @Min(1)
    @NotNull
    private Long customerId;
}
