/*
 * Login request with username, password, device and an optional FCM token; Lombok adds accessors,
 * constructors and toString, but no builder.
 */
package com.briraren.mpos.dto.user;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotBlank;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class LoginRequest {
    @NotBlank
    private String username;

    @NotBlank
    private String password;

    @NotBlank
    private String device;

    private String fcmToken;
}
