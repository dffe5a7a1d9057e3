/*
 * Batches OpenCashDrawerRequest records so several drawer openings go in one payload.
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
 * Cash drawer openings to register.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OpenCashDrawerListRequest implements ResponseData {

    /**
     * This may be null or empty. Each entry is one drawer opening.
     */
    private List<OpenCashDrawerRequest> openings;
}
