/*
 * Immutable merchant settings for receipts: identity and contact strings, a group id, and flags
 * that choose which optional parts to print. Values are set once in the constructor and only read
 * back through getters.
 */
package com.briraren.somaprinterssdk.entities;

public class MerchantDto {
	private String name;
	private String address;
	private String mobile;
	private boolean printMobile;
	private String checkClosingStatement;
	private boolean printCashierName;
	private boolean printTransactionId;
	private boolean printDiscountsEachProduct;
	private long merchantGroupId;
	/**
	 * When passed as the argument of OrderItem.getQuantityForReceipt, true prints weights in
	 * kilograms and false prints them in grams.
	 */
	private boolean kgUsedForWeightedProduct;


	/**
	 * Takes every field by position, and several booleans sit next to each other, so argument
	 * order must match the parameter list exactly.
	 */
	public MerchantDto(String name,
					   String address,
					   String mobile,
					   boolean printMobile,
					   String checkClosingStatement,
					   boolean printCashierName,
					   boolean printTransactionId,
					   boolean printDiscountsEachProduct,
					   long merchantGroupId,
					   boolean kgUsedForWeightedProduct) {
		this.name = name;
		this.address = address;
		this.mobile = mobile;
		this.printMobile = printMobile;
		this.checkClosingStatement = checkClosingStatement;
		this.printCashierName = printCashierName;
		this.printTransactionId = printTransactionId;
		this.printDiscountsEachProduct = printDiscountsEachProduct;
		this.merchantGroupId = merchantGroupId;
		this.kgUsedForWeightedProduct = kgUsedForWeightedProduct;
	}

	public long getMerchantGroupId() {
		return merchantGroupId;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Named without the is prefix that the other boolean getters use.
	 */
	public boolean printMobile() {
		return printMobile;
	}

	public String getCheckClosingStatement() {
		return checkClosingStatement;
	}

	public boolean isPrintCashierName() {
		return printCashierName;
	}

	public boolean isPrintTransactionId() {
		return printTransactionId;
	}

	public boolean isPrintDiscountsEachProduct() {
		return printDiscountsEachProduct;
	}

	public boolean isKgUsedForWeightedProduct() {
		return kgUsedForWeightedProduct;
	}
}
