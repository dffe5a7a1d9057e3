/*
 * Order line for receipts and label printers, with name, quantity and price kept as strings and
 * formatted on read. getQuantity trims whole-number quantities, getQuantityForReceipt adds kg or
 * gram units for weighted products, getPriceWithExtrasScaled rounds the total to two decimals, and
 * the label name drops quote characters. discount starts at "0.00" and changes only through its
 * setter.
 */
package com.briraren.somaprinterssdk.entities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OrderItem {
	/**
	 * Not a constructor argument; it stays "0.00" until setDiscount is called.
	 */
	private String discount = "0.00";
	private long id;

	/// Order item name
	private String orderItemName;

	/// Item quantity
	private String quantity;

	private Long printerId;

	/// Total price for item multiplied by its quantity
	private String totalPriceIncludingQuantity;

	/// List of extras/modifiers assigned to item
	private List<OrderItemExtras> extrases;

	/// Flag to distinguish between regular and on-table already items
	private boolean onTableAlready;

	private long legalEntityId;
	private String uktzet;

	private String voucherDiscountPercent;
	private String promoDiscountPercent;
	private String customerDiscountPercent;
	private boolean weightedProduct;
	private String taxGroup;

	public OrderItem(long id,
					 String orderItemName,
					 String quantity,
					 Long printerId,
					 String totalPriceIncludingQuantity,
					 List<OrderItemExtras> extrases,
					 boolean onTableAlready,
					 long legalEntityId,
					 String uktzet,
					 String voucherDiscountPercent,
					 String promoDiscountPercent,
					 String customerDiscountPercent,
					 boolean weightedProduct,
					 String taxGroup) {
		this.id = id;
		this.orderItemName = orderItemName;
		this.quantity = quantity;
		this.printerId = printerId;
		this.totalPriceIncludingQuantity = totalPriceIncludingQuantity;
		this.extrases = extrases;
		this.onTableAlready = onTableAlready;
		this.legalEntityId = legalEntityId;
		this.uktzet = uktzet;
		this.voucherDiscountPercent = voucherDiscountPercent;
		this.promoDiscountPercent = promoDiscountPercent;
		this.customerDiscountPercent = customerDiscountPercent;
		this.weightedProduct = weightedProduct;
		this.taxGroup = taxGroup;
	}

	public String getVoucherDiscountPercent() {
		return voucherDiscountPercent;
	}

	public String getPromoDiscountPercent() {
		return promoDiscountPercent;
	}

	public String getCustomerDiscountPercent() {
		return customerDiscountPercent;
	}

	public void setTotalPriceIncludingQuantity(String totalPriceIncludingQuantity) {
		this.totalPriceIncludingQuantity = totalPriceIncludingQuantity;
	}

	public long getId() {
		return id;
	}

	public String getTotalPriceIncludingQuantity() {
		return totalPriceIncludingQuantity;
	}

	public String getOrderItemName() {
		return orderItemName;
	}

	/**
	 * Removes every double and single quote, so Chef's "Special" becomes Chefs Special. A null
	 * name is returned as null.
	 */
	public String getOrderItemNameForLabelPrinter() {
		if (orderItemName == null) return orderItemName;
		return orderItemName
				.replaceAll("\"", "")
				.replaceAll("'", "");
	}

	public Long getPrinterId() {
		return printerId;
	}


	/**
	 * Null or empty gives "0.00". Otherwise, a value equal to its int part prints as that int:
	 * "2.000" gives "2" because compareTo ignores scale, while "1.5" stays "1.5". A non-numeric
	 * string throws NumberFormatException.
	 */
	public String getQuantity() {
		if (quantity != null && !quantity.isEmpty()) {
			int quantityRound = new BigDecimal(quantity).intValue();

			if (new BigDecimal(quantity).compareTo(new BigDecimal(quantityRound)) == 0) {
				return "" + quantityRound;
			} else {
				return quantity;
			}
		} else {
			return "0.00";
		}
	}

	/**
	 * Builds on getQuantity. For kilograms it appends "kg", as in "1.5kg". For grams it multiplies
	 * by 1000 and truncates with intValue, so "0.25" gives "250g" and "0.0005" gives "0g". An
	 * empty quantity yields "0.00kg" or "0g".
	 */
	private String getWeighQuantity(boolean useKilograms) {
		if (useKilograms) {
			return getQuantity() + "kg";
		} else {
			return new BigDecimal(getQuantity())
					.multiply(new BigDecimal("1000"))
					.intValue() +
					"g";
		}
	}

	/**
	 * Returns the weightedProduct flag, and the argument doesn't change the result.
	 */
	public boolean weightingValidation(boolean useKilograms) {
		return weightedProduct;
	}

	/**
	 * Weighted products get unit suffixes from getWeighQuantity; all others get the plain
	 * getQuantity text.
	 */
	public String getQuantityForReceipt(boolean kilograms) {
		if (weightingValidation(kilograms)) {
			return getWeighQuantity(kilograms);
		} else {
			return getQuantity();
		}
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public List<OrderItemExtras> getExtrases() {
		return extrases;
	}

	public boolean onTableAlready() {
		return onTableAlready;
	}

	/**
	 * Total price including quantity, scaled to two decimal places.
	 */

	public String getPriceWithExtrasScaled() {
		// Rounds HALF_UP, so "12.345" gives "12.35" and "7" gives "7.00". A null or non-numeric
		// total throws.
		return new BigDecimal(getTotalPriceIncludingQuantity()).setScale(2, RoundingMode.HALF_UP).toString();
	}

	/**
	 * Returns the same field as onTableAlready().
	 */
	public boolean isOnTableAlready() {
		return onTableAlready;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public long getLegalEntityId() {
		return legalEntityId;
	}

	public String getUktzet() {
		return uktzet;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOrderItemName(String orderItemName) {
		this.orderItemName = orderItemName;
	}

	public void setPrinterId(Long printerId) {
		this.printerId = printerId;
	}

	public void setExtrases(List<OrderItemExtras> extrases) {
		this.extrases = extrases;
	}

	public void setOnTableAlready(boolean onTableAlready) {
		this.onTableAlready = onTableAlready;
	}

	public void setLegalEntityId(long legalEntityId) {
		this.legalEntityId = legalEntityId;
	}

	public void setUktzet(String uktzet) {
		this.uktzet = uktzet;
	}

	public String getTaxGroup() {
		return taxGroup;
	}
}
