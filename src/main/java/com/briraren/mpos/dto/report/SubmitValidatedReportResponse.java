/*
 * Returns the result of an X report submission: whether the counted cash matched, and the stored
 * report.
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
 * Whether the counted cash matched, and the submitted report.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SubmitValidatedReportResponse implements ResponseData {

    private boolean valid;
    /**
     * This may be null. Read valid first to know whether the cash matched.
     */
    private XReportResponse report;
}
