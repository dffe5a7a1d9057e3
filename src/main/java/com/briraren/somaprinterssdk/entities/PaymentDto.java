/*
 * Describes one payment for display: its method string, amount and change as decimal text, a
 * confirmed flag, a fixed transaction id and an optional card terminal response. getFormattedValue
 * builds the printed line by translating known method names through Android string resources and,
 * when hasChange reports nonzero change, adding change to amount before printing. Amount and
 * change must be parseable BigDecimal text whenever they are not null.
 */
package com.briraren.somaprinterssdk.entities;

import android.content.Context;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PaymentDto {

    /**
     * Final with no setter, unlike the other fields.
     */
    private final String transactionId;

    private String method;
    private String amount;
    private String change;
    private boolean confirmed;
    private Response paymentTerminalResponseData;

    public PaymentDto(String method, String amount, String change, boolean confirmed, String transactionId, Response paymentTerminalResponseData) {
        this.method = method;
        this.amount = amount;
        this.change = change;
        this.confirmed = confirmed;
        this.transactionId = transactionId;
        this.paymentTerminalResponseData = paymentTerminalResponseData;
    }


    /**
     * Example: amount "10.00" and change "2.5" give the sum 12.50 after rounding to two places
     * HALF_UP; with no change the amount text is printed exactly as stored, unrounded.
     */
    public String getFormattedValue(Context context) {
        if (hasChange() && amount != null) {
            String total = new BigDecimal(change).add(new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP).toString();
            return getUIValidatedMethod(context) + " " + total;
        }
        return getUIValidatedMethod(context) + " " + amount;
    }

    /**
     * Maps the six recognised method strings to localized resource text; any other value,
     * including null, is returned unchanged.
     */
    private String getUIValidatedMethod(Context context) {
        if ("Cash".equals(method)) {
            return context.getString(R.string.cash);
        }

        if ("Voucher".equals(method)) {
            return context.getString(R.string.voucher);
        }

        if ("Write down".equals(method)) {
            return context.getString(R.string.write_down);
        }
        if ("Write down. Customer left".equals(method)) {
            return context.getString(R.string.write_down_customer_left);
        }
        if ("Write down. Staff error".equals(method)) {
            return context.getString(R.string.write_down_staff_error);
        }
        if ("Write down. Manager discretion".equals(method)) {
            return context.getString(R.string.write_down_manager_discretion);
        }
        return method;
    }

    public String getMethod() {
        return method;
    }

    /**
     * compareTo ignores scale, so "0", "0.00" and null all count as no change, whereas equals
     * would treat "0.00" as different from ZERO.
     */
    public boolean hasChange() {
        return change != null && BigDecimal.ZERO.compareTo(new BigDecimal(change)) != 0;
    }

    public String getChange() {
        return change;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Response getPaymentTerminalResponseData() {
        return paymentTerminalResponseData;
    }

}
