/*
 * Records one shift opening: the employee, the device, their role, the cash drawer event type and
 * the opening time.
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
 * A shift opened on this device by one employee.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenShiftRequest implements ResponseData {

    private String employeeCode;
    private String employeeName;
    private String deviceId;
    private String role;
    /**
     * This is free text, not an enum.
     */
    private String cashDrawerEventType;
    /**
     * This is primitive, so an unset date reads as 0.
     */
    private long openShiftDate;
}
