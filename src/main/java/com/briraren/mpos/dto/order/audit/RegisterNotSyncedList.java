/*
 * Batches NotSyncedOrder records so several deletions go in one payload.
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
 * Orders deleted on the POS before they reached the server.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RegisterNotSyncedList implements ResponseData {

    /**
     * This may be null or empty. Each entry is one deleted order.
     */
    private List<NotSyncedOrder> notSyncedOrders;
}
