/*
 * Records one order deleted on the POS before it was synced, kept for audit. RegisterNotSyncedList
 * carries a batch of these.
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
 * An order deleted on the POS before it reached the server, with its snapshot.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class NotSyncedOrder implements ResponseData {

    private long orderId;
    private String orderUid;
    /**
     * The snapshot is opaque text to this class. Nothing here parses it.
     */
    private String orderSnapshot;
    /**
     * This is a primitive long, so an unset time reads as 0.
     */
    private long timestamp;
}
