/*
 * Records one printed pre-check with the order's snapshot and time. Its fields match
 * NotSyncedOrder, but it is a distinct type.
 */
package com.briraren.mpos.dto.order.audit;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A pre-check (bill) printed for an order, with the order snapshot at that time.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RegisterPrintPreCheck implements ResponseData {

    private long orderId;
    private String orderUid;
    /**
     * The snapshot is kept as opaque text, as it was when the pre-check printed.
     */
    private String orderSnapshot;
    private long timestamp;
}
