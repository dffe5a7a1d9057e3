/*
 * Describes issuing a list of vouchers against an order for a customer and, unlike the other
 * voucher types here, does not implement ResponseData.
 */
package com.briraren.mpos.dto.voucher;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class IssueVouchersRequest {
    @NotEmpty
    private List<Long> voucherIds;

    @NotEmpty
    private String orderUid;

    /**
     * Primitive with no constraint, so an omitted id arrives as 0.
     */
    private long customerId;

    private String customerMobile;
}
