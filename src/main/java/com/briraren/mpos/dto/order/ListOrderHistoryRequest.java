/*
 * Requests one page of order history. Null username or deviceId drops that filter.
 */
package com.briraren.mpos.dto.order;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One page of the sale history, optionally only one user's or one device's orders (null means no filter).
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ListOrderHistoryRequest implements ResponseData {

    /**
     * page and size are primitives, so an unset value is 0, not null.
     */
    private int page;
    private int size;
    /**
     * Both filters are plain text, and null leaves that filter off.
     */
    private String username;
    private String deviceId;
}
