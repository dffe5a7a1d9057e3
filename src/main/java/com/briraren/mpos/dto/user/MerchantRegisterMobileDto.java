/*
 * Request for a merchant registering by mobile number, bundling password, a six-character code,
 * device, timezone and optional email, referral, vendor and business details, checked by Bean
 * Validation annotations.
 */
package com.briraren.mpos.dto.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class MerchantRegisterMobileDto {
    private String email;

    /**
     * The whole value must match, so only 8 to 15 digits pass: 0812345678 passes, +62812345678
     * fails on the plus sign.
     */
    @NotBlank
    @Pattern(regexp = "^\\d{8,15}", message = "error.invalid.phone.number")
    private String mobile;

    @NotBlank
    @Size(min = 6, max = 16)
    private String password;

    /**
     * Exactly six characters; only the length is checked, not that they are digits.
     */
    @NotBlank
    @Size(min = 6, max = 6)
    private String code;

    @NotBlank
    private String device;

    @NotBlank
    private String timezone;

    private String ref;

    private String fcmToken;

    private String vendor;

    private String typeOfBusiness;

    private String businessGroup;
}
