/*
 * Carries one cash movement as a Lombok bean, built or set field by field, with javax.validation
 * constraints on type, amount and reason code.
 */
package com.briraren.mpos.dto.order.cashmovement;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CashMovementEvent {

    /**
     * Unlike amount and reason code, type only has to be non-null, so an empty string still passes
     * validation.
     */
    @NotNull
    private String type;
    @NotBlank
    private String amount;
    @NotBlank
    private String reasonCode;
    private String reasonText;
    private Long timestamp;
    private long userId;
    private long legalEntityId;
}
