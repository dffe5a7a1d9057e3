/*
 * Requests one page of X reports for a set of usernames within a time range.
 */
package com.briraren.mpos.dto.report;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One page of X reports of the given users between two timestamps.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class XReportHistoryRequest implements ResponseData {

    /**
     * The usernames list may be null or empty. This class gives neither case a meaning.
     */
    private List<String> usernames;
    /**
     * Both bounds are primitives, so unset bounds are 0.
     */
    private long startTimestamp;
    private long endTimestamp;
    private int size;
    private int page;
}
