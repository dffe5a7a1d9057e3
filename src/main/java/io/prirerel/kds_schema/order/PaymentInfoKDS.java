/*
 * Groups a list of PaymentKDS entries under a primitive id and customer id; no setters exist,
 * though the payments list is returned by reference and callers can still change it.
 */
package io.prirerel.kds_schema.order;

import java.util.List;

public class PaymentInfoKDS {
        private long id;
        private List<PaymentKDS> payments;
        private long customerId;

        public PaymentInfoKDS(long id, List<PaymentKDS> payments, long customerId) {
            this.id = id;
            this.payments = payments;
            this.customerId = customerId;
        }

        public long getId() {
            return id;
        }

        public List<PaymentKDS> getPayments() {
            return payments;
        }

        public long getCustomerId() {
            return customerId;
        }
    }
