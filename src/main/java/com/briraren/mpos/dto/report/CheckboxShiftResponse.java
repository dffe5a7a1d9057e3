/*
 * Describes one closed fiscal shift. Its Z report is looked up by legalEntityId plus zReportId.
 * The dates are display strings, not timestamps.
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
 * A closed shift of a software fiscal register; its Z report is fetched by legal entity and report
 * id. Dates come as display text.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CheckboxShiftResponse implements ResponseData {

    private long legalEntityId;
    /**
     * Lombok's getter is switched off for this field, so the only getter is the hand-written
     * getzReportId below. The setter is still generated.
     */
    @Getter(lombok.AccessLevel.NONE)
    private String zReportId;
    private String openedDate;
    private String closedDate;

    /**
     * The name keeps a lowercase z after get. Renaming it changes the accessor that callers and
     * any bean-property mapping see.
     */
    public String getzReportId() {
        return zReportId;
    }
}
