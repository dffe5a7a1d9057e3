/*
 * Request for a merchant registering through SSO: timezone and device are required, while
 * referral, vendor, currency, language, business details and password are optional.
 */
package com.briraren.mpos.dto.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotBlank;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class MerchantRegisterWithSsoDto {

    @NotBlank
    private String timezone;

    private String ref;

    private String vendor;

    private String currency;

    private String language;

    /**
     * Primitive boolean, so an absent value defaults to false rather than null.
     */
    private boolean taxInclusive;

    @NotBlank
    private String device;

    private String fcmToken;

    private String typeOfBusiness;

    private String businessGroup;

    private String password;

}
