/*
 * Lombok request body for creating a POS user. All fields are strings and stay null when unset.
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
 * A new POS user sent to the admin API.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CreateUserDto implements ResponseData {

    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String countryCode;
    private String role;
    private String pin;
    private String status;
    /**
     * Only the create request has a password. UpdateUserDto has no such field.
     */
    private String password;
}
