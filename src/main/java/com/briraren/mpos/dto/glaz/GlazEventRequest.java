/*
 * Plain data holder for an event request, with string fields only; Lombok supplies a builder, an
 * all-argument constructor, getters and setters, but no no-argument constructor.
 */
package com.briraren.mpos.dto.glaz;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@AllArgsConstructor
@Getter
public class GlazEventRequest {

    private String api_password;
    private String terminal_token;
    private String hash;
    private String url_destination;
    private String method;

    /**
     * Fields from here use PascalCase, unlike the snake_case group above.
     */
    private String Timestamp;
    private String Status;
    private String LocalId;
    private String Vendor;
    private String ProgramVersion;
    private String PrinterName;
    private String EventType;
    private String EventData;
    private String EmployeeFunction;
    private String EmployeeName;

}
