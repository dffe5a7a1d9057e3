/*
 * Input for setting a new password, with code and device required non-blank and mobile optional.
 */
package com.briraren.mpos.dto.user;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Builder
public class UpdatePasswordDto {

    @NotBlank
    @Getter
    @Setter
    private String newPassword;

    @NotBlank
    @Getter
    @Setter
    private String code;

    /**
     * No constraint here, so a null or blank mobile passes validation.
     */
    @Getter
    @Setter
    private String mobile;

    @NotBlank
    @Getter
    @Setter
    private String device;
}
