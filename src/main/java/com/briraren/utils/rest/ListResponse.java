/*
 * Payload that wraps a list of items together with a total count.
 */
package com.briraren.utils.rest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@NoArgsConstructor
@Getter
@Setter
public class ListResponse<T extends ResponseData> implements ResponseData {

    /**
     * The total can differ from the list size when given explicitly, e.g. a page of 20 items out
     * of 135.
     */
    private long totalCount = 0;
    private List<T> items;

    public ListResponse(long totalCount, List<T> items) {
        this.totalCount = totalCount;
        this.items = items;
    }

    /**
     * Takes the count from the list itself, so a null list throws NullPointerException.
     */
    public ListResponse(List<T> items) {
        this(items.size(), items);
    }

}
