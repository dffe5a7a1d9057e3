/*
 * Character encodings, each paired with the name string held in title.
 */
package com.briraren.somaprinterssdk.entities;

public enum Encoding {
	Cp866("Cp866"),
	Cp866_2("Cp866_2"),
	Cp855("Cp855"),
	Cp1251("Cp1251"),
	GBK("GBK"),
	US_ASCII("US-ASCII"),
	UTF_8("UTF-8");

	public final String title;

	Encoding(String title) {
		this.title = title;
	}
}
