/*
 * Holds one payment's method, amount, change, voucher code and transaction id as strings, set once
 * by the constructor because the class has no setters.
 */
package io.prirerel.kds_schema.order;

public class PaymentKDS {
        private String paymentMethod;
        /**
         * Amounts are strings; nothing here parses them or checks that the change relates to the
         * paid amount, and any of the five values may be null since the constructor does not check
         * its arguments.
         */
        private String paymentAmount;
        private String changeAmount;
        private String voucherCode;
        private String transactionId;

        public PaymentKDS(String paymentMethod, String paymentAmount, String changeAmount, String voucherCode,
                          String transactionId) {
            this.paymentMethod = paymentMethod;
            this.paymentAmount = paymentAmount;
            this.changeAmount = changeAmount;
            this.voucherCode = voucherCode;
            this.transactionId = transactionId;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getChangeAmount() {
            return changeAmount;
        }

        public String getVoucherCode() {
            return voucherCode;
        }

        public String getTransactionId() {
            return this.transactionId;
        }
    }
