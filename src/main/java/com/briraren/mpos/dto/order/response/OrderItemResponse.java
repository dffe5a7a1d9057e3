/*
 * Mutable response object describing one order line, with its Lombok-generated builder, getters,
 * setters and toString. The all-args constructor is package-private, so code in other packages
 * creates instances through the builder. Prices, discounts, taxes and the decimal quantity are
 * carried as strings rather than numeric types.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ToString
@Getter
public class OrderItemResponse implements ResponseData {

        private Long id;
        private Long productId;
        /**
         * Deprecated and kept next to decimalQuantity, which holds the quantity as a string.
         */
        @Deprecated
        private Integer quantity;
        private String decimalQuantity;
        private String price;

        private String buyPrice;


        private String sellPrice;
        private String orderItemName;
        private String description;
        private String image;
        private String remarks;

        private String taxFee;
        private String discountPercent;
        private Long categoryId;
        private String categoryName;
        private String discountAmount;
        private String voucherCode;
        private String voucherName;
        private Long kitchenStationId;
        /**
         * Primitive flags default to false when the builder does not set them, so an unset flag
         * cannot be told apart from an explicit false.
         */
        private boolean setMeal;
        private boolean promotional;
        private boolean loyaltyEnabled;
        private boolean cashbackEnabled;
        private boolean notForDelivery;
        private boolean onlyForDelivery;
        private boolean onlinePaymentsEnabled;


        private String uid;


        private String orderItemStatus;
        private String externalProductId;

        /**
         * Primitive long, so it reads as 0 rather than null when unset.
         */
        private long menuId;

        private long orderItemStatusUpdateTimestamp;
        private boolean enterWeightManuallyDisabled;

        private boolean weightedProduct;

        /**
         * Without a builder default, both lists stay null unless set, rather than empty.
         */
        private List<OrderItemPropertyResponse> orderItemProperties;
        private List<String> tags;


        private long legalEntityId;
        private String legalEntityName;


        private String uktzet;
        private String sku;
        private String exciseBarcodes;
        private String taxGroupIds;
        private String taxGroupValues;
         /**
          * Primitive int that defaults to 0 when not supplied.
          */
         private int serveOrder;

        private String voucherDiscount;
        private String promoDiscount;
        private String promoBunchUid;

        private String migratedToUid;
        private String migratedFromItemUid;
        private boolean merge;
        private boolean split;


}
