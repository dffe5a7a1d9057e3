/*
 * Read-only response describing a user account, its merchant, role, onboarding flags and nested
 * permission list; instances are built through the Lombok builder or all-args constructor.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor
@Builder
public class UserInfoResponse implements ResponseData {

    @Getter
    private Long id;
    @Getter
    private String username;
    @Getter
    private String email;
    @Getter
    private String firstName;
    @Getter
    private String lastName;
    @Getter
    private Long merchantId;
    @Deprecated
    @Getter
    private String type;

    @Getter
    private String status;
    @Getter
    private String mobile;
    @Getter
    private String countryCode;
    @Getter
    private String pin;
    @Getter
    private String supervisorEmail;
    @Getter
    private String role;
    @Getter
    private Long createdTime;
    @Getter
    private Long updatedTime;
    /**
     * Boxed Booleans are three-valued: null when unset, distinct from false.
     */
    @Getter
    private Boolean adminOnboardingPassed;
    @Getter
    private Boolean mposOnboardingPassed;
    @Getter
    private Boolean openShift;
    @Getter
    private List<UserPermissionResponse> permissions;
    @Getter
    private String inventoryAccessLevel;
}
