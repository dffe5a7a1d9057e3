/*
 * Describes one X report: cashier, terminal, dates, totals, and the detail record as JSON text.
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
 * A cashier shift (X) report; detailsJson holds the ShiftReportDetails, dates are epoch ms.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class XReportResponse implements ResponseData {

    private long id;
    private String uid;
    /**
     * The status is text. It is compared by name with ReportStatus values.
     */
    private String status;
    private String cashierName;
    private String cashierNumber;
    private String terminalNumber;
    private long openedDate;
    /**
     * This is primitive, so an open report with no close date reads 0.
     */
    private long closedDate;
    private String totalHoursWorked;
    /**
     * totalAmount and rounding are formatted text, not numbers.
     */
    private String totalAmount;
    private String rounding;
    /**
     * Deserialize this text into ShiftReportDetails to read the breakdown.
     */
    private String detailsJson;
}
