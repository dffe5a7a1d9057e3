/*
 * Lombok holder for one POS user returned by the admin API.
 */
package com.briraren.mpos.dto.admin.user;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A POS user as the admin API lists it; role and status are enum names, mobile includes the country code.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class UserResponse implements ResponseData {

    private Long id;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Already includes the country code, which also comes separately in countryCode.
     */
    private String mobile;
    private String countryCode;
    private String role;
    /**
     * The PIN comes back as a string, like the create and update requests send it.
     */
    private String pin;
    private String status;
}
