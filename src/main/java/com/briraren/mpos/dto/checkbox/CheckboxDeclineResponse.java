/*
 * Flat record tying an order string, merchant and merchant group ids and a legal entity to a
 * payload, its response text and a creation timestamp.
 */
package com.briraren.mpos.dto.checkbox;

import com.briraren.utils.rest.ResponseData;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
public class CheckboxDeclineResponse implements ResponseData {

    private String order;
    private Long merchantId;
    private Long merchantGroupId;
    private String payload;
    private String response;
    private String legalEntity;
    private Long createdTimestamp;

}
