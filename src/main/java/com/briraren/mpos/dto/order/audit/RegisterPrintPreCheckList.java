/*
 * Batches RegisterPrintPreCheck records so several printings go in one payload.
 */
package com.briraren.mpos.dto.order.audit;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Pre-check printings to register.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RegisterPrintPreCheckList implements ResponseData {

    /**
     * This may be null or empty. Each entry is one printed pre-check.
     */
    private List<RegisterPrintPreCheck> preChecks;
}
