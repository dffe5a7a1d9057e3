/*
 * Holds a required token and refresh token plus two unconstrained sso token fields that may stay
 * null.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotEmpty;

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
public class TokenDto implements ResponseData {

    @NotEmpty
    @Getter
    @Setter
    private String token;

    @NotEmpty
    @Getter
    @Setter
    private String refreshToken;

    @Getter
    @Setter
    private String ssoToken;

    @Getter
    @Setter
    private String ssoRefreshToken;

}
