/*
 * Mutable order snapshot for printing. Totals, amounts and discounts are kept as preformatted
 * strings, status and type as enum names in strings, and items, deleted items and payments as
 * lists. Most fields come from the constructor, while legal entity totals and name arrive only
 * through setters. Helper methods derive display values from these fields: an identifier that
 * prefers the business day number, a name-or-mobile fallback, a type-or-table label, and checks
 * for a positive discount, a confirmed payment, or a status among DELETED, VOID and REFUNDED.
 */
package com.briraren.somaprinterssdk.entities;

import java.math.BigDecimal;
import java.util.List;

public class OrderDto {
	/**
	 * Nullable; when set, getOrderIdentifier prints it in place of uid.
	 */
	private Long businessDayNumber;

	/// Order identifier
	private String uid;

	/// Name of one of the OrderType values
	private String orderType;

	/// Table name for DINE-IN orders
	private String tableName;

	/// List of order items ordered by user
	private List<OrderItem> orderItems;

	/// Order items total price
	private String totalPrice;

	/// Order items total tax
	private String totalTax;

	/// Order items total service fee
	private String totalServiceFee;

	/// Order total discount
	private String totalDiscount;

	/// Order total rounding
	private String totalRounding;

	/// Printing timestamp
	private Long printingTimestamp;

	/// Table guest count
	private int guests;

	/// List of payments used by user to complete order
	private List<PaymentDto> payments;

	/// Order status
	private String orderStatus;

	/// Customer name assigned to order
	private String customerName;

	/// Order remarks assigned to order by user
	private String remarks;

	/// Currency
	private String currency;

	/// Delivery information related to order
	private String deliveryInfo;

	/// Discount amount
	private String discount;

	/// Customer mobile assigned to order
	private String customerMobile;

	private String formattedDiscountPercentOrAbsoluteValue;

	/**
	 * Kept as text like the other amounts; no method here parses it.
	 */
	private String deliveryFee;

	private List<OrderItem> deletedOrderItems;

	private String posDiscountName;
	private String currentWaiterFullname;
	private String cashbackForOrder;
	private String updatedCustomerCashback;
	private String deliverySecondaryInfo;
	/**
	 * A primitive, unlike the Long fields, so it can't be null and holds whatever the constructor
	 * gets, including 0.
	 */
	private long delayTimestamp;
	private String fiscalCode;
	/**
	 * Not a constructor parameter, so it stays null until setLegalEntityTotals is called;
	 * legalEntityName behaves the same way.
	 */
	private List<LegalEntityTotal> legalEntityTotals;
	private String  legalEntityName;
	private String cashierName;

	private long cookingTimeMs;

	/**
	 * Assigns every field by position except legalEntityTotals and legalEntityName. The lists are
	 * stored by reference, so later changes to the caller's lists show up in this order.
	 */
	public OrderDto(Long businessDayNumber,
					String uid,
					String orderType,
					String tableName,
					List<OrderItem> orderItems,
					String totalPrice,
					String totalTax,
					String totalServiceFee,
					String totalDiscount,
					String totalRounding,
					Long printingTimestamp,
					int guests,
					List<PaymentDto> payments,
					String orderStatus,
					String customerName,
					String remarks,
					String currency,
					String deliveryInfo,
					String discount,
					String customerMobile,
					String formattedDiscountPercentOrAbsoluteValue,
					String deliveryFee,
					List<OrderItem> deletedOrderItems,
					String posDiscountName,
					String currentWaiterFullname,
					String cashbackForOrder,
					String updatedCustomerCashback,
					String deliverySecondaryInfo,
					long delayTimestamp,
					String fiscalCode,
					String cashierName,
					long cookingTimeMs) {
		this.businessDayNumber = businessDayNumber;
		this.uid = uid;
		this.orderType = orderType;
		this.tableName = tableName;
		this.orderItems = orderItems;
		this.totalPrice = totalPrice;
		this.totalTax = totalTax;
		this.totalServiceFee = totalServiceFee;
		this.totalDiscount = totalDiscount;
		this.totalRounding = totalRounding;
		this.printingTimestamp = printingTimestamp;
		this.guests = guests;
		this.payments = payments;
		this.orderStatus = orderStatus;
		this.customerName = customerName;
		this.remarks = remarks;
		this.currency = currency;
		this.deliveryInfo = deliveryInfo;
		this.discount = discount;
		this.customerMobile = customerMobile;
		this.formattedDiscountPercentOrAbsoluteValue = formattedDiscountPercentOrAbsoluteValue;
		this.deliveryFee = deliveryFee;
		this.deletedOrderItems = deletedOrderItems;
		this.posDiscountName = posDiscountName;
		this.currentWaiterFullname = currentWaiterFullname;
		this.cashbackForOrder = cashbackForOrder;
		this.updatedCustomerCashback = updatedCustomerCashback;
		this.deliverySecondaryInfo = deliverySecondaryInfo;
		this.delayTimestamp = delayTimestamp;
		this.fiscalCode = fiscalCode;
		this.cashierName = cashierName;
		this.cookingTimeMs = cookingTimeMs;
	}

	/**
	 * This is the only way to fill legalEntityTotals, and the list is stored by reference.
	 */
	public void setLegalEntityTotals(List<LegalEntityTotal> legalEntityTotals) {
		this.legalEntityTotals = legalEntityTotals;
	}

	public List<LegalEntityTotal> getLegalEntityTotals() {
		return legalEntityTotals;
	}

	public long getCookingTimeMs() {
		return cookingTimeMs;
	}
	public void setCurrentWaiterFullname(String currentWaiterFullname) {
		this.currentWaiterFullname = currentWaiterFullname;
	}

	public void setLegalEntityName(String legalEntityName) {
		this.legalEntityName = legalEntityName;
	}

	public String getLegalEntityName() {
		return legalEntityName;
	}
	public String getFiscalCode() {
		return fiscalCode;
	}
	public long getDelayTimestamp() {
		return delayTimestamp;
	}

	public String getDeliverySecondaryInfo() {
		return deliverySecondaryInfo;
	}

	public String getUpdatedCustomerCashback() {
		return updatedCustomerCashback;
	}

	public String getCashbackForOrder() {
		return cashbackForOrder;
	}

	public String getCurrentWaiterFullname() {
		return currentWaiterFullname;
	}

	/**
	 * Compares orderStatus against enum names, so a null or unknown status gives false. For
	 * example, "VOID" gives true and "NEW" gives false.
	 */
	public boolean currentOrderStatusRequiresPrinting() {
		return OrderStatus.DELETED.name().equals(orderStatus) || OrderStatus.VOID.name().equals(orderStatus) || OrderStatus.REFUNDED.name().equals(orderStatus);
	}

	public String getPosDiscountName() {
		return posDiscountName;
	}

	public void setPosDiscountName(String posDiscountName) {
		this.posDiscountName = posDiscountName;
	}

	public List<OrderItem> getDeletedOrderItems() {
		return deletedOrderItems;
	}

	public void setDeletedOrderItems(List<OrderItem> deletedOrderItems) {
		this.deletedOrderItems = deletedOrderItems;
	}

	public String getUid() {
		return uid;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getTableName() {
		return tableName;
	}

	public List<OrderItem> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<OrderItem> orderItems) {
		this.orderItems = orderItems;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getTotalTax() {
		return totalTax;
	}

	public String getTotalServiceFee() {
		return totalServiceFee;
	}

	public Long getPrintingTimestamp() {
		return printingTimestamp;
	}

	public int getGuests() {
		return guests;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}

	public List<PaymentDto> getPayments() {
		return payments;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getTotalRounding() {
		return totalRounding;
	}

	public String getCustomerName() {
		return customerName;
	}
	/**
	 * Empty strings count as absent. With customerName "" and customerMobile set, the mobile is
	 * returned; with both null or empty, the fixed fallback literal is returned.
	 */
	public String getCustomerNameOrMobile() {
		if(customerName != null && !customerName.isEmpty()) {
			return customerName;
		} else if(customerMobile != null && !customerMobile.isEmpty()) {
			return customerMobile;
		} else {
			return "СТАНДАРТ";
		}
	}

	public String getRemarks() {
		return remarks;
	}

	public String getCurrency() {
		return currency;
	}

	public Long getBusinessDayNumber() {
		return businessDayNumber;
	}

	/**
	 * A business day number of 42 gives "#42". When it is null, uid is returned, and uid may
	 * itself be null.
	 */
	public String getOrderIdentifier() {
		if (businessDayNumber != null) {
			return "#" + businessDayNumber;
		}

		return uid;
	}

	/**
	 * A null list gives false; otherwise the loop stops at the first payment whose isConfirmed is
	 * true.
	 */
	public boolean containsConfirmedPayment() {
		if (payments != null) {
			for (PaymentDto p : payments) {
				if (p.isConfirmed()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Display the table name for dine-in orders that have one, otherwise the order type
	 **/
	public String getOrderTypeUiStatus() {
		// TAKEAWAY, DINE_IN without a table, and any other type all fall back to orderType. Only a
		// null table is skipped, so an empty table name is returned as an empty label. For
		// example, DINE_IN with table "T5" gives "T5", and DINE_IN with no table gives "DINE_IN".
		if (OrderType.TAKEAWAY.name().equals(orderType)) {
			return orderType;
		} else if (OrderType.DINE_IN.name().equals(orderType)) {
			if (tableName != null) {
				return tableName;
			}
		}

		return orderType;
	}

	public String getDeliveryInfo() {
		return deliveryInfo;
	}

	public String getDiscount() {
		return discount;
	}

	public boolean hasDiscount() {
		// Parses discount as a BigDecimal, so a non-empty, non-numeric string throws
		// NumberFormatException. For example, "0.00" and "-1" give false, and "5" gives true.
		return discount != null && !discount.isEmpty() && BigDecimal.ZERO.compareTo(new BigDecimal(discount)) < 0;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public String getFormattedDiscountPercentOrAbsoluteValue() {
		return formattedDiscountPercentOrAbsoluteValue;
	}

	public String getDeliveryFee() {
		return deliveryFee;
	}

	/**
	 * Setting null makes getOrderIdentifier fall back to uid.
	 */
	public void setBusinessDayNumber(Long businessDayNumber) {
		this.businessDayNumber = businessDayNumber;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Names other than TAKEAWAY and DINE_IN are shown unchanged by getOrderTypeUiStatus.
	 */
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

	public void setTotalServiceFee(String totalServiceFee) {
		this.totalServiceFee = totalServiceFee;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setTotalRounding(String totalRounding) {
		this.totalRounding = totalRounding;
	}

	public void setPrintingTimestamp(Long printingTimestamp) {
		this.printingTimestamp = printingTimestamp;
	}

	public void setGuests(int guests) {
		this.guests = guests;
	}

	public void setPayments(List<PaymentDto> payments) {
		this.payments = payments;
	}

	/**
	 * Only the DELETED, VOID and REFUNDED names make currentOrderStatusRequiresPrinting true; any
	 * other string makes it false.
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDeliveryInfo(String deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	/**
	 * hasDiscount parses this value on every call, so a non-numeric string set here makes that
	 * call throw.
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public void setFormattedDiscountPercentOrAbsoluteValue(String formattedDiscountPercentOrAbsoluteValue) {
		this.formattedDiscountPercentOrAbsoluteValue = formattedDiscountPercentOrAbsoluteValue;
	}

	public void setDeliveryFee(String deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public String getCashierName() {
		return cashierName;
	}
}
