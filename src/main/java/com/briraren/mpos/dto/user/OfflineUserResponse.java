/*
 * Response describing a user for offline use: identity, merchant, contact details, role, status,
 * onboarding flags, permissions, offline password and pin. It has no setters and is created
 * through the builder or all-args constructor.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import java.util.List;

@Builder
@Getter
@AllArgsConstructor
public class OfflineUserResponse implements ResponseData {

    private Long id;
    private Long merchantId;
    private String offlinePassword;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String countryCode;
    private String status;
    private String supervisorEmail;
    private String pin;
    private String role;
    /**
     * Boxed Booleans, so an onboarding state can be left null instead of false.
     */
    private Boolean adminOnboardingPassed;
    private Boolean mposOnboardingPassed;
    private List<UserPermissionResponse> permissions;
    private String inventoryAccessLevel;
}
