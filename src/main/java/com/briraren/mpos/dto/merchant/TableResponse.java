/*
 * Response for one table, built only through the builder and read through getters, with no
 * setters. It nests the table's shape and a list of order responses, and its boxed capacity fields
 * may be null.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.mpos.dto.order.response.OrderResponse;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@Builder
@ToString
public class TableResponse implements ResponseData  {
    private Long id;
    private Long merchantId;
    private String tableNo;
    private String zone;
    private Integer capacity;
    private Long updatedDate;
    private Integer capacityUsed;
    private TableShapeResponse tableShape;
    private List<OrderResponse> orders;
}
