/*
 * Describes a loyalty program for both input validation and responses. The timestamps and creator
 * id are primitive longs, so they hold 0 when unset.
 */
package com.briraren.mpos.dto.loyalty;

import com.briraren.utils.rest.ResponseData;

import java.util.Map;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Getter
@Setter
public class LoyaltyProgramDto implements ResponseData {

    private long id;

    @NotEmpty
    private String type;

    @NotEmpty
    private String name;

    /**
     * These bounds hold this numeric text between 0 and 1, so a rate is written as a fraction such
     * as 0.05, not 5.
     */
    @Max(1L)
    @Min(0L)
    @NotEmpty
    private String percent;

    private Map<String, String> cashbackPercentMap;

    @NotEmpty
    private String status;

    private long lpStartsInMs;

    private long createdTimestamp;

    private long updatedTimestamp;

    private long createdBy;
}
