/*
 * Supported paper widths, each with a millimetre title string.
 */
package com.briraren.somaprinterssdk.entities;

public enum PaperWidth {
	MM80("80mm"),
	MM58("58mm");

	public final String title;

	PaperWidth(String title) {
		this.title = title;
	}
}
