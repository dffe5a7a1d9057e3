/*
 * Response payload pairing a merchant id with its group id, built through Lombok.
 */
package com.briraren.mpos.dto;

import com.briraren.utils.rest.ResponseData;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class MerchantId implements ResponseData {

    private Long merchantId;
    private Long merchantGroupId;
}
