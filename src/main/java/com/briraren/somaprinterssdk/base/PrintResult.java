/*
 * Wraps an integer result code where only 0 counts as success. Failure() uses -1, and Failure(int)
 * accepts any code, so passing 0 there gives a result that isSuccess reports as success.
 */
package com.briraren.somaprinterssdk.base;

public class PrintResult {
	public final static int RESULT_SUCCESS = 0;
	public final static int RESULT_FAILURE = -1;

	public static PrintResult Success() {
		return new PrintResult(RESULT_SUCCESS);
	}

	public static PrintResult Failure() {
		return PrintResult.Failure(RESULT_FAILURE);
	}

	public static PrintResult Failure(int resultCode) {
		return new PrintResult(resultCode);
	}

	private final int resultCode;

	public PrintResult(int resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isSuccess() {
		return resultCode == RESULT_SUCCESS;
	}

	public int getResultCode() {
		return resultCode;
	}
}
