/*
 * Carries one email address; Lombok generates accessors, constructors and a builder, and bean
 * validation rejects a null, empty or whitespace-only value.
 */
package com.briraren.mpos.dto.merchant;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @AllArgsConstructor @NoArgsConstructor @Builder
public class MerchantRegisterResendConfirmationDto {
    @NotBlank
    private String email;
}
