/*
 * Maps two delivery error names to fixed numeric codes, 104 and 114, which getCode returns.
 */
package com.briraren.enumerated.delivery;

public enum IPostErrorCode {
        NOT_ENOUGH_BALANCE_ERROR(104),
        IMPERMISSIBLE_VALUATION_ERROR(114);

        int code;

        IPostErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
}
