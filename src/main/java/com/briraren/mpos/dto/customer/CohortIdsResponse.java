/*
 * Wraps a list of cohort ids as a response body, with Lombok supplying accessors, a builder and
 * constructors.
 */
package com.briraren.mpos.dto.customer;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class CohortIdsResponse implements ResponseData {
    /**
     * Left null by the no-args constructor.
     */
    @Getter
    private List<Long> cohortIds;
}
