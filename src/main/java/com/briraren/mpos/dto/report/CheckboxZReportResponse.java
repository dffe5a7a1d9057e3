/*
 * Holds the printable text of one fiscal Z report, fetched for a CheckboxShiftResponse.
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
 * Text of a fiscal Z report, ready to print.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CheckboxZReportResponse implements ResponseData {

    private String text;
}
