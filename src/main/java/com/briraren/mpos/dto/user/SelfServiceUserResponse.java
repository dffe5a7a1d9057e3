/*
 * Read-only profile response; values come only through the Lombok builder or all-args constructor,
 * as there are no setters.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor
@Builder
public class SelfServiceUserResponse implements ResponseData {
    /**
     * Primitive, so an unset builder value yields 0, not null.
     */
    @Getter
    private long id;

    @Getter
    private String email;

    @Getter
    private String firstName;

    @Getter
    private String lastName;

    @Getter
    private String picture;

    @Getter
    private String mobile;

    @Getter
    private String countryCode;
}
