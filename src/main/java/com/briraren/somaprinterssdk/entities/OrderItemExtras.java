/*
 * Mutable pair of an extra's name and its price, which arrives already formatted as text and is
 * stored without parsing.
 */
package com.briraren.somaprinterssdk.entities;

public class OrderItemExtras {
	/// Extra name
	private String name;

	/// Extra price, formatted
	private String formattedPrice;

	public OrderItemExtras(String name, String formattedPrice) {
		this.name = name;
		this.formattedPrice = formattedPrice;
	}

	public String getName() {
		return name;
	}

	public String getFormattedPrice() {
		return formattedPrice;
	}

	public void setFormattedPrice(String formattedPrice) {
		this.formattedPrice = formattedPrice;
	}

	public void setName(String name) {
		this.name = name;
	}
}
