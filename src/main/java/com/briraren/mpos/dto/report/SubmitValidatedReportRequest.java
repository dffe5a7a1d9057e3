/*
 * Carries the counted cash for an X report submission. When withPin is true, pin and remarks carry
 * the manager's confirmation.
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
 * Submits the X report with the counted cash; withPin carries the manager PIN and remarks when the cash does not match.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SubmitValidatedReportRequest implements ResponseData {

    /**
     * The counted cash is text. Parse it before comparing it with expected amounts.
     */
    private String actualCashInDrawer;
    /**
     * This is primitive, so it is false unless set. pin and remarks matter only when it is true.
     */
    private boolean withPin;
    private String pin;
    private String remarks;
    /**
     * This is a boxed Long and may be null.
     */
    private Long userId;
}
