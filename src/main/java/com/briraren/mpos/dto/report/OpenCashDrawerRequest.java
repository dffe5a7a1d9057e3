/*
 * Records one cash drawer opening: the user by login and display name, the device, role, reason
 * type and time.
 */
package com.briraren.mpos.dto.report;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A cash drawer opening: who, on which device, why and when.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenCashDrawerRequest implements ResponseData {

    private String username;
    private String humanName;
    private String device;
    private String role;
    /**
     * type and role are free text, not enums, so any value passes through.
     */
    private String type;
    /**
     * This is a boxed Long, so an opening can arrive without a time, as null.
     */
    private Long createdTimestamp;
}
