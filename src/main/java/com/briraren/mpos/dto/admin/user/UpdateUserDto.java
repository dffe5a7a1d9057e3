/*
 * Lombok request body for editing a POS user. It has the same fields as a create request plus the
 * id and minus the password.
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
 * Changes to an existing POS user sent to the admin API.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class UpdateUserDto implements ResponseData {

    /**
     * A boxed Long that picks out the user to change.
     */
    private Long id;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String countryCode;
    private String role;
    private String pin;
    private String status;
}
