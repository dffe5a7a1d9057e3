/*
 * Extends ListResponse, whose item type must be a ResponseData, with one boolean; Lombok supplies
 * the no-arg constructor, isLast and setLast.
 */
package com.briraren.utils.rest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One page of a list; last tells whether more pages follow.
 */
@NoArgsConstructor
@Getter
@Setter
public class PageableListResponse<T extends ResponseData> extends ListResponse<T> {

    private boolean last;
}
