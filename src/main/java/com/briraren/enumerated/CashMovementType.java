/*
 * Cash movement directions, each carrying a fixed list of allowed reason strings.
 */
package com.briraren.enumerated;

import java.util.Arrays;
import java.util.List;

public enum CashMovementType {
    /**
     * No reason string is listed under both CASH_IN and CASH_OUT.
     */
    CASH_IN(Arrays.asList(Constants.STARTING_BALANCE, Constants.CREDIT_FROM_PEER, Constants.REPLENISHMENT, Constants.OTHER)),
    CASH_OUT(Arrays.asList(Constants.CREDIT_TO_PEER, Constants.MANAGEMENT_WITHDRAWAL, Constants.PAYMENT_TO_THIRD_PARTY))
    ;

    /**
     * Built by Arrays.asList, so the list is fixed-size: add or remove throws
     * UnsupportedOperationException, and the getter hands every caller this same shared list.
     */
    private List<String> reasonCodes;

    CashMovementType(List<String> reasonCodes) {
        this.reasonCodes = reasonCodes;
    }

    public List<String> getReasonCodes() {
        return reasonCodes;
    }

    /**
     * The reason strings sit in this nested class so the constant arguments above can refer to
     * them by qualified name.
     */
    public static class Constants {
        public static final String CREDIT_FROM_PEER = "Credit from a peer";
        public static final String CREDIT_TO_PEER = "Credit to a peer";
        public static final String MANAGEMENT_WITHDRAWAL = "Management withdrawal";
        public static final String OTHER = "Other";
        public static final String PAYMENT_TO_THIRD_PARTY = "Payment to third-party";
        public static final String REPLENISHMENT = "Replenishment";
        public static final String STARTING_BALANCE = "Starting balance";
    }
}
