/*
 * Base for printers that keeps the printer description and context for subclasses, which must
 * supply raw byte printing.
 */
package com.briraren.somaprinterssdk.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.entities.PrinterDto;

import io.reactivex.Single;

public abstract class PosPrinter {

	protected final PrinterDto printerInfo;
	protected final Context context;

	public PosPrinter(PrinterDto info, Context context) {
		this.printerInfo = info;
		this.context = context;
	}


	public abstract Single<PrintResult> print(byte[] data);


	/**
	 * Unless overridden, this reports success at once without printing the bitmap.
	 */
	public Single<PrintResult> print(Bitmap bitmap) {
		return Single.just(PrintResult.Success());
	}
}
