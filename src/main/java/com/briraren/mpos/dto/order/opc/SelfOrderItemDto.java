/*
 * Mutable data holder for one line item of a self-service order, carrying product, price, tax,
 * delivery and loyalty details plus nested item properties. Lombok generates getters, setters, a
 * builder, an empty and an all-fields constructor, and toString.
 */
package com.briraren.mpos.dto.order.opc;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
@Getter
public class SelfOrderItemDto {
	private Long id;
	private Long productId;
	private Long categoryId;
	/**
	 * Boxed, so it stays null when unset, while the primitive long, int and boolean fields read as
	 * 0 or false.
	 */
	private Integer quantity;
	private String decimalQuantity;
	/**
	 * Money amounts are Strings, so no arithmetic or rounding happens here.
	 */
	private String price;
	private String buyPrice;
	private String sellPrice;
	private String orderItemName;
	private String image;
	private String taxFee;
	private String categoryName;
	private String description;
	private String remarks;
	private String discountPercent;
	private String discountAmount;
	private String voucherCode;
	private String voucherName;
	private long kitchenStationId;
	private boolean loyaltyEnabled;
	private boolean cashbackEnabled;
	private boolean notForDelivery;
	private boolean onlyForDelivery;
	private boolean onlinePaymentsEnabled;
	private boolean setMeal;
	private boolean enterWeightManuallyDisabled;
	private String uid;
	private String orderItemStatus;
	private long menuId;
	private String uktzet;
	private String sku;
	private String exciseBarcodes;
	private String taxGroupIds;
	private String taxGroupValues;
	private int serveOrder;
	/**
	 * The generated toString prints each list element as well.
	 */
	private List<SelfOrderItemPropertyDto> orderItemProperties;
	private List<String> tags;
	private long legalEntityId;
	private String legalEntityName;
	private String promoBunchUid;
	private String migratedToUid;
	private String migratedFromItemUid;
}
