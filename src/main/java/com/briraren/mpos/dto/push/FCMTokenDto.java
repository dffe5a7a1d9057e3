/*
 * Sends this device's Firebase Cloud Messaging token to the backend.
 */
package com.briraren.mpos.dto.push;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The Firebase messaging token of this device.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class FCMTokenDto implements ResponseData {

    /**
     * The token is held as given, and may be null.
     */
    private String fcmToken;
}
