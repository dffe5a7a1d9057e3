/*
 * Contract for a cash drawer that opens as a Completable, given an Android context.
 */
package com.briraren.somaprinterssdk.base;

import android.content.Context;

import io.reactivex.Completable;

public interface Cashdrawer {
	Completable open(Context context);
}
