/*
 * Request body naming the current merchant and its device; unlike its neighbours, it is not a
 * ResponseData type.
 */
package com.briraren.mpos.dto.merchant;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CurrentMerchantDto {

    @NotNull
    private Long id;

    @NotBlank
    private String device;

    /**
     * The only field without a constraint, so it may be null.
     */
    private String fcmToken;
}
