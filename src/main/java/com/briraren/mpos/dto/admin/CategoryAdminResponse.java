/*
 * Category data returned to admin callers as ResponseData, with merchant and group ids, ordering,
 * timestamps and error text added to the category fields.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class CategoryAdminResponse implements ResponseData
{
    private long id;

    private String uid;

    private long merchantId;

    private long merchantGroupId;

    private String name;

    private boolean hidden;

    private String status;

    /**
     * As a primitive int, orderNumber reads 0 when unset.
     */
    private int orderNumber;

    private long createdDate;

    private long updatedDate;

    /**
     * Null unless a caller sets it, so the response can carry error text alongside the data.
     */
    private String processingError;
}
