/*
 * Read-only carrier of a product's per-merchant settings: ownership ids, legal entity, POS and
 * self-service flags, timestamps, kitchen station and stock levels. Lombok generates getters, a
 * builder and both constructors but no setters, so values are fixed once built.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Getter
public class ProductSettingResponse implements ResponseData {
    private long id;
    private long merchantId;
    private long merchantGroupId;
    private long productId;
    private long legalEntityId;
    private String legalEntityName;
    private boolean posEnabled;
    private boolean selfServiceEnabled;
    private long createdTimestamp;
    private long updatedTimestamp;
    private long kitchenStationId;
    private String stock;
    private String lowStock;
    private boolean stockForItem;
}
