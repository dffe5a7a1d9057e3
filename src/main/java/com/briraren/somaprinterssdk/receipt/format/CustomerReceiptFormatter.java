/*
 * Builds the customer-facing printed receipt for an order as a sequence of text lines, dividers,
 * an optional logo and voucher QR codes, all written through helpers inherited from
 * ReceiptFormatter. formatReceipt walks the Receipt from top to bottom: merchant and status
 * header, order context, item lines with extras, the non-zero charges and the total, legal entity
 * totals, payments with card terminal details, currency and closing notes, then vouchers. The
 * printed layout follows the call order exactly, so moving a call moves that section on paper.
 * Most optional lines are skipped when their source value is null, empty or numerically zero, and
 * printerInfo capabilities decide whether the logo and QR codes are printed.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;
import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.LegalEntityTotal;
import com.briraren.somaprinterssdk.entities.OrderDto;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.OrderItemExtras;
import com.briraren.somaprinterssdk.entities.OrderType;
import com.briraren.somaprinterssdk.entities.PaymentDto;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.entities.VoucherDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;
import com.briraren.somaprinterssdk.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

public class CustomerReceiptFormatter extends ReceiptFormatter {
    /**
     * Characters reserved for the price column on each line; together with the quantity width it
     * is subtracted from the printer's line width.
     */
    private static final int COL_PRICE_WIDTH = 9;
    private static final int COL_QTY_WIDTH = 9;
    /**
     * Worked example: a printer width of 32 leaves 32 - 9 - 9 = 14 characters for the product
     * name.
     */
    private final int productNameColumnWidth;
    /**
     * Optional bitmap printed at the top; may be null, in which case the logo step is skipped.
     */
    private Bitmap logo = null;

    public CustomerReceiptFormatter(Context context, PrinterDto printerDto, ReceiptEncoder encoder, Bitmap logo) {
        super(context, printerDto, encoder);
        productNameColumnWidth = printerDto.getPrintWidth() - COL_QTY_WIDTH - COL_PRICE_WIDTH;
        this.logo = logo;
    }

    @Override
    protected void formatReceipt(Receipt receipt) {
        receipt.getMerchant().getMerchantGroupId();
        addLineBreak(1);

        // The logo is printed only when one was supplied and the printer reports image support;
        // otherwise the receipt starts directly with text.
        if (logo != null && printerInfo.supportsImagePrinting()) {
            addLogo(logo);
        }

        // The status banner appears only for statuses the order marks as needing printing; its
        // extra "=" divider then frames it above the merchant block.
        if (receipt.getOrder().currentOrderStatusRequiresPrinting()) {
            addDivider("=");

            addLineCentered(Utils.getOrderStatusUIValue(context, receipt.getOrder().getOrderStatus()));
        }

        addDivider("=");

        addLineCentered(receipt.getMerchant().getName());
        if (receipt.getMerchant().getAddress() != null && !receipt.getMerchant().getAddress().isEmpty()) {
            addLineCentered(receipt.getMerchant().getAddress());
        }
        if (receipt.getMerchant().getMobile() != null && !receipt.getMerchant().getMobile().isEmpty() && receipt.getMerchant().printMobile()) {
            addLineCentered(receipt.getMerchant().getMobile());
        }

        addDivider("=");

        // Dine-in orders show the table name when it is set, and takeaway orders show the
        // localized order type; dine-in without a table and any other type print nothing here.
        if (OrderType.DINE_IN.name().equals(receipt.getOrder().getOrderType()) && receipt.getOrder().getTableName() != null) {
            addLineCentered(receipt.getOrder().getTableName());
        } else if (OrderType.TAKEAWAY.name().equals(receipt.getOrder().getOrderType())) {
            addLineCentered(Utils.getOrderTypeUIValue(context, receipt.getOrder().getOrderType()));
        }

        if (receipt.getOrder().getDeliveryInfo() != null && !receipt.getOrder().getDeliveryInfo().isEmpty()) {
            addLine(context.getString(R.string.delivery) + ":");
            addLine(receipt.getOrder().getDeliveryInfo());

            if (receipt.getOrder().getDeliverySecondaryInfo() != null && !receipt.getOrder().getDeliverySecondaryInfo().isEmpty()) {
                addLine(receipt.getOrder().getDeliverySecondaryInfo());
            }
        }

        // The guest name is printed only inside the mobile block, so a name without a mobile
        // number is not shown, and the closing divider appears only when a mobile number exists.
        if (receipt.getOrder().getCustomerMobile() != null && !receipt.getOrder().getCustomerMobile().isEmpty()) {
            addLine(receipt.getOrder().getCustomerMobile());
            if (receipt.getOrder().getCustomerName() != null && !receipt.getOrder().getCustomerName().isEmpty()) {
                addLine(formatStartEnd(context.getString(R.string.guest), receipt.getOrder().getCustomerName()));
            }

            addDivider("-");
        }

        // Controlled by a merchant flag alone; the cashier name value itself is not checked before
        // printing.
        if (receipt.getMerchant().isPrintCashierName()) {
            addLine(formatStartEnd(context.getString(R.string.cashier_name), receipt.getOrder().getCashierName()));
        }

        if (receipt.getOrder().getRemarks() != null && !receipt.getOrder().getRemarks().isEmpty()) {
            addLine(receipt.getOrder().getRemarks());

            addDivider("-");
        }

        addLineCentered(context.getString(R.string.order) + ": " + receipt.getOrder().getOrderIdentifier());
        addLineCentered(Utils.getDateLine(receipt.getOrder().getPrintingTimestamp()));
        addLineCentered(context.getString(R.string.guests) + ": " + receipt.getOrder().getGuests());

        // A positive delay timestamp marks a delayed order and adds a heading plus its formatted
        // date; zero or negative values skip both lines.
        if (receipt.getOrder().getDelayTimestamp() > 0) {
            addLineCentered(context.getString(R.string.delayed_order_title_printer) + ":");
            addLineCentered(Utils.getDateLine(receipt.getOrder().getDelayTimestamp()));
        }

        addDivider("-");

        for (OrderItem orderItem : receipt.getOrder().getOrderItems()) {
            boolean calculateInKg = receipt.getMerchant().isKgUsedForWeightedProduct();
            // Items that pass weightingValidation are joined to their name with a plain space,
            // others with "x ", giving lines such as "2x Burger" on the left and the price with
            // extras on the right.
            String weightSymbol = orderItem.weightingValidation(calculateInKg) ? " " : "x ";
            addLine(
                    formatStartEnd(
                            orderItem.getQuantityForReceipt(calculateInKg) + weightSymbol + orderItem.getOrderItemName(),
                            orderItem.getPriceWithExtrasScaled()
                    )
            );

            if (orderItem.getExtrases() != null && !orderItem.getExtrases().isEmpty()) {
                for (OrderItemExtras orderItemExtras : orderItem.getExtrases()) {
                    // Each extra gets its own indented line with a blank right-hand value of six
                    // spaces, so no price is shown per extra.
                    addLine(formatStartEnd(
                            "  *" + orderItemExtras.getName(),
                            "      "
                    ));
                }
            }
        }

        addDivider("-");

        // Each charge line below is suppressed when isZeroValue is true, which also covers null,
        // empty or unparseable amounts; the total line after them is always printed.
        if (!isZeroValue(receipt.getOrder().getDeliveryFee())) {
            addLine(formatStartEnd(
                    context.getString(R.string.delivery) + ":",
                    receipt.getOrder().getDeliveryFee()
            ));
        }

        if (!isZeroValue(receipt.getOrder().getTotalServiceFee())) {
            addLine(formatStartEnd(
                    context.getString(R.string.service) + ":",
                    receipt.getOrder().getTotalServiceFee()
            ));
        }

        if (!isZeroValue(receipt.getOrder().getTotalTax())) {
            addLine(formatStartEnd(
                    context.getString(R.string.total_tax) + ":",
                    receipt.getOrder().getTotalTax()
            ));
        }

        if (!isZeroValue(receipt.getOrder().getTotalDiscount())) {
            addLine(formatStartEnd(
                    context.getString(R.string.discount) + ":",
                    receipt.getOrder().getTotalDiscount()
            ));
        }

        // The percent or absolute discount description is printed whenever it is non-empty, even
        // if the discount amount above was zero; the parentheses wrap the whole formatted line.
        if (!receipt.getOrder().getFormattedDiscountPercentOrAbsoluteValue().isEmpty()) {
            addLine(
                    "(" + formatStartEnd(context.getString(R.string.discount) + ":", getFormattedDiscountPercentOrAbsoluteValueWithNameIfNeeded(receipt.getOrder()) + ")")
            );
        }

        if (!isZeroValue(receipt.getOrder().getTotalRounding())) {
            addLine(formatStartEnd(
                    context.getString(R.string.rounding) + ":",
                    receipt.getOrder().getTotalRounding()
            ));
        }

        addLine(formatStartEnd(
                context.getString(R.string.total) + ":",
                receipt.getOrder().getTotalPrice()
        ));

        addDivider("-");
        // Legal entity totals print between two dividers only when the list has entries.
        handleLegalEntityTotals(receipt.getOrder().getLegalEntityTotals());

        // A single payment is listed only if it is confirmed, while two or more payments are all
        // listed regardless of confirmation. Example: one unconfirmed payment skips the whole
        // block including its divider; two payments with one confirmed print both.
        if (receipt.getOrder().getPayments() != null
                && !receipt.getOrder().getPayments().isEmpty()
                && (receipt.getOrder().containsConfirmedPayment() || receipt.getOrder().getPayments().size() > 1)) {
            for (PaymentDto payment : receipt.getOrder().getPayments()) {
                if (payment.isConfirmed() || receipt.getOrder().getPayments().size() > 1) {
                    addLine(
                            formatStartEnd(
                                    "",
                                    payment.getFormattedValue(context)
                            )
                    );

                    if (payment.hasChange()) {
                        // Change is shown right-aligned after the payment amount only when the
                        // payment reports change.
                        addLine(formatStartEnd("", context.getString(R.string.change_value) + " " + payment.getChange()));
                    }

                    if (receipt.getMerchant().isPrintTransactionId()) {
                        addLine(
                                formatStartEnd("", payment.getTransactionId() + "")
                        );
                    }

                    handlePaymentDetails(payment);
                }
            }

            addDivider("-");
        }

        // The currency note is printed only when the order has a currency; getUIValidatedCurrency
        // may replace the code with a localized label.
        if (receipt.getOrder().getCurrency() != null) {
            addLineCentered(context.getString(R.string.all_prices_are_in) + " " + getUIValidatedCurrency(receipt.getOrder().getCurrency()));
        }

        // The fiscal code is printed with a fixed prefix, left-aligned, only when non-empty.
        if (receipt.getOrder().getFiscalCode() != null && !receipt.getOrder().getFiscalCode().isEmpty()) {
            addLine("ФН: " + receipt.getOrder().getFiscalCode());
        }

        // The cashback block needs both a closed bill and a non-empty cashback amount; the amount
        // is inserted into the cashback_amount resource template through String.format, and blank
        // lines set the block apart.
        if (receipt.isPrintClosedBill() && receipt.getOrder().getCashbackForOrder() != null && !receipt.getOrder().getCashbackForOrder().isEmpty()) {
            addLineBreak();
            addLine(String.format(context.getString(R.string.cashback_amount), receipt.getOrder().getCashbackForOrder()));
            addLine(context.getString(R.string.your_cashback_balance_is) + ": " + receipt.getOrder().getUpdatedCustomerCashback());
            addLineBreak();
        }

        if (receipt.isPrintClosedBill()) {
            addLineCentered(">" + context.getString(R.string.closed_bill) + "<");
        }

        if (receipt.getMerchant().getCheckClosingStatement() != null && !receipt.getMerchant().getCheckClosingStatement().isEmpty()) {
            addLineCentered(receipt.getMerchant().getCheckClosingStatement());
        }

        // Voucher sections come after the closing statement, and two trailing line breaks feed
        // paper past the last line.
        printQRCodesForVouchers(receipt.getVouchers());

        addLineBreak(2);
    }

    /**
     * Prints one name and total line per legal entity and closes with a divider; a null or empty
     * list prints nothing, not even the divider.
     */
    private void handleLegalEntityTotals(List<LegalEntityTotal> legalEntityTotals) {
        if (legalEntityTotals != null && !legalEntityTotals.isEmpty()) {
            for (LegalEntityTotal legalEntityTotal : legalEntityTotals) {
                addLine(
                        formatStartEnd(
                                legalEntityTotal.getName(),
                                legalEntityTotal.getTotal()
                        )
                );
            }

            addDivider("-");
        }
    }

    /**
     * Adds one labeled line for each card terminal field that is non-null and non-empty, in a
     * fixed order; nothing is printed when the response data or its params are null.
     */
    private void handlePaymentDetails(PaymentDto payment) {
        if (payment.getPaymentTerminalResponseData() != null && payment.getPaymentTerminalResponseData().params != null) {
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.pan)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_pan), payment.getPaymentTerminalResponseData().params.pan)); //PAN
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.cardExpiryDate)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_cardexpirydate), payment.getPaymentTerminalResponseData().params.cardExpiryDate)); //Card Expiry Date
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.invoiceNumber)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_invoicenumber), payment.getPaymentTerminalResponseData().params.invoiceNumber)); //Invoice Number
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.approvalCode)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_approvalcode), payment.getPaymentTerminalResponseData().params.approvalCode)); //Approval Code
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.date)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_date), payment.getPaymentTerminalResponseData().params.date)); //Date
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.time)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_time), payment.getPaymentTerminalResponseData().params.time)); //Time
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.issuerName)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_issuername), payment.getPaymentTerminalResponseData().params.issuerName)); //Issuer Name
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.rrn)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_transaction), payment.getPaymentTerminalResponseData().params.rrn)); //Transaction No. (RRN)
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.cardHolderName)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_name), payment.getPaymentTerminalResponseData().params.cardHolderName)); //Card holder name
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.signVerif)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_cvm), payment.getPaymentTerminalResponseData().params.signVerif)); //CVM
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.txnType)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_type), payment.getPaymentTerminalResponseData().params.txnType)); //Transaction type
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.terminalId)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_terminalid), payment.getPaymentTerminalResponseData().params.terminalId)); //Terminal ID
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.bankaquirer)) {
                addLine(formatStartEnd(context.getString(R.string.fiscal_bank), payment.getPaymentTerminalResponseData().params.bankaquirer)); //Bank acquirer
            }
        }
    }

    /**
     * Returns true as soon as any payment's method equals the given method; a null payment list
     * yields false. The given method is the receiver of equals, so it must not be null.
     */
    private boolean containsPaymentMethod(OrderDto orderDto, String paymentMethod) {
        if (orderDto.getPayments() != null) {
            for (PaymentDto payment : orderDto.getPayments()) {
                if (paymentMethod.equals(payment.getMethod())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Prefixes the discount value with the POS discount name in parentheses when a name is set.
     * Example: name "Happy" and value "10%" give "(Happy) 10%"; without a name only "10%" is
     * returned.
     */
    private String getFormattedDiscountPercentOrAbsoluteValueWithNameIfNeeded(OrderDto orderDto) {
        String posDiscountName = orderDto.getPosDiscountName();
        String formattedDiscountPercentOrAbsoluteValue = orderDto.getFormattedDiscountPercentOrAbsoluteValue();

        if (posDiscountName != null && !posDiscountName.isEmpty()) {
            return "(" + posDiscountName + ") " + formattedDiscountPercentOrAbsoluteValue;
        }

        return formattedDiscountPercentOrAbsoluteValue;
    }

    /**
     * Uppercases the code first so lowercase input still matches; "uah" maps to the localized uah
     * string, while any other code is returned uppercased, for example "eur" becomes "EUR".
     */
    private String getUIValidatedCurrency(String currency) {
        currency = currency.toUpperCase();

        if ("UAH".equals(currency)) {
            return context.getString(R.string.uah);
        }

        return currency;
    }

    /**
     * Treats null, empty and unparseable strings as zero, so bad amounts hide their line instead
     * of failing. compareTo ignores scale, so "0.00" counts as zero even though BigDecimal.equals
     * would reject it against ZERO.
     */
    private boolean isZeroValue(String value) {
        try {
            if (value == null || value.isEmpty()) {
                return true;
            }

            BigDecimal bigDecimal = new BigDecimal(value);

            return BigDecimal.ZERO.compareTo(bigDecimal) == 0;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Prints nothing unless the list is non-null and the printer supports QR codes; each voucher
     * starts after two blank lines with its optional name, its code as text and the same code as a
     * QR image.
     */
    private void printQRCodesForVouchers(List<VoucherDto> vouchers) {
        if (vouchers != null && printerInfo.supportsQRCodesPrinting()) {
            for (VoucherDto voucherDto : vouchers) {
                addLineBreak(2);
                if (voucherDto.getName() != null && voucherDto.hasName()) {
                    addLineCentered(voucherDto.getName());
                }
                addLineCentered(context.getString(R.string.voucher) + ": " + voucherDto.getCode());
                formatQRCode(voucherDto.getCode());

                // Deposit vouchers show their remaining value; tag vouchers list each tag they can
                // be applied to, and a null tag list leaves only the heading.
                if (VoucherDto.Type.DEPOSIT.name().equals(voucherDto.getType())) {
                    addLineCentered(voucherDto.getFormattedLeftoverValue());
                } else if (VoucherDto.Type.TAG.name().equals(voucherDto.getType())) {
                    addLine(context.getString(R.string.voucher_can_be_applied));

                    if (voucherDto.getTags() != null) {
                        for (String tag : voucherDto.getTags()) {
                            addLine(tag);
                        }
                    }
                }

                // The usage heading appears when at least one date exists, followed by a "from"
                // line, a "to" line or both, depending on which dates the voucher has.
                if (voucherDto.hasStartDate() || voucherDto.hasEndDate()) {
                    addLineBreak();
                    addLineCentered(context.getString(R.string.it_can_be_used));
                }

                if (voucherDto.hasStartDate()) {
                    addLineCentered(context.getString(R.string.from) + ": " + voucherDto.getFormattedStartDate());
                }

                if (voucherDto.hasEndDate()) {
                    addLineCentered(context.getString(R.string.to) + ": " + voucherDto.getFormattedEndDate());
                }
            }
        }
    }

    /**
     * Only null and the empty string count as empty; whitespace-only text such as " " is still
     * printed.
     */
    private boolean isNotNullOrEmpty(String s) {
        return s != null && !"".equals(s);
    }
}
