/*
 * Builds the customer receipt by reading the order and merchant held in the inherited receipt and
 * issuing encoder calls in printed order. The sections run as follows: status banner, optional
 * logo, merchant header, order details, item lines with modifiers and optional per-item discounts,
 * then charges and total, payments with card-terminal details, and footers. Each section is
 * emitted only when its source value is present, and isZeroValue decides whether a monetary string
 * counts as present. handlePaymentDetails and addDiscountsLinesForOrderItem write into the same
 * encoder mid-stream, so the point at which they are called fixes where their lines appear.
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
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoderV2;
import com.briraren.somaprinterssdk.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CustomerReceiptFormatterV2 extends ReceiptFormatterV2 {

    /**
     * Optional image printed after the status banner; null means no image line is emitted.
     */
    private Bitmap logo;

    public CustomerReceiptFormatterV2(Context context, ReceiptEncoderV2 receiptEncoder, Receipt receipt, Bitmap logo) {
        super(context, receiptEncoder, receipt);
        this.logo = logo;
    }

    @Override
    public void format() {
        receipt.getMerchant().getMerchantGroupId();
        // Runs before any add call, so it precedes all content produced by this method.
        receiptEncoder.initialize();
        // The status banner is printed above the logo and merchant name only for statuses the
        // order reports as needing printing, using the localized UI value for that status.
        if (receipt.getOrder().currentOrderStatusRequiresPrinting()) {
            receiptEncoder.addHeader(Utils.getOrderStatusUIValue(context, receipt.getOrder().getOrderStatus()));
            receiptEncoder.addDivider();
        }
        if (logo != null) {
            receiptEncoder.addBitmap(logo);
        }
        //Name
        receiptEncoder.addBoldHeader(receipt.getMerchant().getName());

        //Address
        if (receipt.getMerchant().getAddress() != null && !receipt.getMerchant().getAddress().isEmpty()) {
            receiptEncoder.addHeader(receipt.getMerchant().getAddress());
        }
        //Mobile
        if (receipt.getMerchant().getMobile() != null && !receipt.getMerchant().getMobile().isEmpty()) {
            // The mobile needs both a non-empty value and the merchant's printMobile flag.
            if (receipt.getMerchant().printMobile()) {
                receiptEncoder.addHeader(receipt.getMerchant().getMobile());
            }
        }
        receiptEncoder.addDivider();

        //Cashier
        if (receipt.getMerchant().isPrintCashierName()) {
            receiptEncoder.addHeader(context.getString(R.string.cashier_name),
                    receipt.getOrder().getCashierName());
        }
        //Table
        if (OrderType.DINE_IN.name().equals(receipt.getOrder().getOrderType()) && receipt.getOrder().getTableName() != null) {
            // Order type is compared with the enum constant's name; dine-in prints the table only
            // when a table name is set.
            receiptEncoder.addHeader(context.getString(R.string.table), receipt.getOrder().getTableName());

        } else if (OrderType.TAKEAWAY.name().equals(receipt.getOrder().getOrderType())) {
            // Takeaway prints a localized type label instead of a table, and any other order type,
            // or dine-in without a table, prints neither line.
            receiptEncoder.addHeader(context.getString(R.string.type),
                    Utils.getOrderTypeUIValue(context, receipt.getOrder().getOrderType()));
        }
        //Delivery
        if (receipt.getOrder().getDeliveryInfo() != null && !receipt.getOrder().getDeliveryInfo().isEmpty()) {
            receiptEncoder.addHeader(context.getString(R.string.delivery), receipt.getOrder().getDeliveryInfo());
            if (receipt.getOrder().getDeliverySecondaryInfo() != null
                    && !receipt.getOrder().getDeliverySecondaryInfo().isEmpty()) {
                // The empty label makes the secondary info a continuation line under the delivery
                // line.
                receiptEncoder.addHeader("", receipt.getOrder().getDeliverySecondaryInfo());
            }
        }
        //Guest
        if (receipt.getOrder().getCustomerMobile() != null && !receipt.getOrder().getCustomerMobile().isEmpty()) {
            receiptEncoder.addHeader(context.getString(R.string.guest), receipt.getOrder().getCustomerMobile());
            if (receipt.getOrder().getCustomerName() != null && !receipt.getOrder().getCustomerName().isEmpty()) {
                // The customer name is printed only when a mobile was present, as an unlabelled
                // continuation line.
                receiptEncoder.addHeader("", receipt.getOrder().getCustomerName());
            }
        }
        //Remarks
        if (receipt.getOrder().getRemarks() != null && !receipt.getOrder().getRemarks().isEmpty()) {
            receiptEncoder.addHeader(context.getString(R.string.remarks),
                    receipt.getOrder().getRemarks());
        }
        //Legal entity name
        if (receipt.getOrder().getLegalEntityName() != null && !receipt.getOrder().getLegalEntityName().isEmpty()) {
            receiptEncoder.addHeader(context.getString(R.string.legal_entity),
                    receipt.getOrder().getLegalEntityName());
        }
        //Guests
        receiptEncoder.addHeader(context.getString(R.string.guests), receipt.getOrder().getGuests() + "");

        // Only a positive delay timestamp counts as a delayed order; zero or negative skips the
        // line.
        if (receipt.getOrder().getDelayTimestamp() > 0) {
            //Delay
            receiptEncoder.addHeader(context.getString(R.string.delayed_order_title_printer),
                    Utils.getDateLine(receipt.getOrder().getDelayTimestamp()) + "");
        }
        //Timestamp
        receiptEncoder.addHeader(context.getString(R.string.time),
                Utils.getDateLine(receipt.getOrder().getPrintingTimestamp()));
        //Order
        receiptEncoder.addHugeHeader(context.getString(R.string.order),
                receipt.getOrder().getOrderIdentifier());
        receiptEncoder.addDivider();
        //Items
        for (final OrderItem item : receipt.getOrder().getOrderItems()) {
            // This merchant setting is read for each item and drives both the quantity text and
            // the separator after it.
            boolean kgUsedForWeightedProduct = receipt.getMerchant().isKgUsedForWeightedProduct();
            String kgOrQty = "x ";
            // When weightingValidation passes, the quantity is followed by a plain space instead
            // of "x ", e.g. a count of 2 gives "2x Burger" while a weighed 0.5 gives "0.5 Burger".
            if (item.weightingValidation(kgUsedForWeightedProduct)) {
                kgOrQty = " ";
            }
            // The price column uses the scaled price including extras, and modifiers follow on
            // their own lines with no price.
            receiptEncoder.addProduct(item.getQuantityForReceipt(kgUsedForWeightedProduct) + kgOrQty
                            + item.getOrderItemName(),
                    item.getPriceWithExtrasScaled());
            if (item.getExtrases() != null && !item.getExtrases().isEmpty()) {
                for (OrderItemExtras extra : item.getExtrases()) {
                    receiptEncoder.addModifier(extra.getName());
                }
            }
            // Per-item discount lines depend on a merchant flag and print directly under that
            // item's modifiers.
            if (receipt.getMerchant().isPrintDiscountsEachProduct()) {
                addDiscountsLinesForOrderItem(item);
            }
        }
        receiptEncoder.addDivider();
        //Delivery fee
        if (!isZeroValue(receipt.getOrder().getDeliveryFee())) {
            receiptEncoder.addProduct(context.getString(R.string.delivery),
                    receipt.getOrder().getDeliveryFee());
        }

        //Service fee
        if (!isZeroValue(receipt.getOrder().getTotalServiceFee())) {
            receiptEncoder.addProduct(context.getString(R.string.service),
                    receipt.getOrder().getTotalServiceFee());
        }
        //Tax
        if (!isZeroValue(receipt.getOrder().getTotalTax())) {
            receiptEncoder.addProduct(context.getString(R.string.total_tax),
                    receipt.getOrder().getTotalTax());
        }
        //Discount
        if (!isZeroValue(receipt.getOrder().getTotalDiscount())) {
            receiptEncoder.addProduct(context.getString(R.string.discount),
                    receipt.getOrder().getTotalDiscount());
        }
        //Rounding
        if (!isZeroValue(receipt.getOrder().getTotalRounding())) {
            receiptEncoder.addProduct(context.getString(R.string.rounding),
                    receipt.getOrder().getTotalRounding());
        }
        //Total
        receiptEncoder.addTotal(context.getString(R.string.total),
                receipt.getOrder().getTotalPrice());

        //Legal Entities Totals
        if (receipt.getOrder().getLegalEntityTotals() != null && !receipt.getOrder().getLegalEntityTotals().isEmpty()) {
            // Per-legal-entity subtotals follow the overall total, one line each, in list order.
            for (LegalEntityTotal legalEntityTotal : receipt.getOrder().getLegalEntityTotals()) {
                receiptEncoder.addProduct(legalEntityTotal.getName(), legalEntityTotal.getTotal());
            }
        }

        //Payments
        if (receipt.getOrder().getPayments() != null && !receipt.getOrder().getPayments().isEmpty()) {
            // The payment block prints when at least one payment is confirmed or there are several
            // payments, so a single unconfirmed payment prints nothing.
            if (receipt.getOrder().containsConfirmedPayment() ||
                    receipt.getOrder().getPayments().size() > 1) {
                for (PaymentDto payment : receipt.getOrder().getPayments()) {
                    // With more than one payment every payment is printed whatever its
                    // confirmation; with exactly one payment, only a confirmed one gets here.
                    if (payment.isConfirmed() || receipt.getOrder().getPayments().size() > 1) {
                        receiptEncoder.addProduct("", payment.getFormattedValue(context));
                        if (payment.hasChange()) {
                            receiptEncoder.addProduct("", context.getString(R.string.change_value) + " " + payment.getChange());
                        }
                        // Transaction id lines depend on the merchant flag and follow the change
                        // line.
                        if (receipt.getMerchant().isPrintTransactionId()) {
                            receiptEncoder.addProduct("", payment.getTransactionId());
                        }
                        // Terminal details are written directly under this payment's own lines,
                        // before the next payment.
                        handlePaymentDetails(payment);
                    }
                }
            }
        }

        //Currency
        if (receipt.getOrder().getCurrency() != null) {
            // The currency code is printed in upper case, with UAH replaced by its localized
            // string.
            receiptEncoder.addFooter(context.getString(R.string.all_prices_are_in) + " "
                    + getUIValidatedCurrency(receipt.getOrder().getCurrency()));
        }
        //Fiscal
        if (receipt.getOrder().getFiscalCode() != null && !receipt.getOrder().getFiscalCode().isEmpty()) {
            // The fiscal code is printed after a fixed label, and only when it is non-empty.
            receiptEncoder.addFooter("ФН: " + receipt.getOrder().getFiscalCode());

        }
        //Customer Cashback
        if (receipt.isPrintClosedBill() && receipt.getOrder().getCashbackForOrder() != null && !receipt.getOrder().getCashbackForOrder().isEmpty()) {
            // The cashback block is limited to closed bills that have a non-empty cashback amount,
            // and it is framed by blank lines.
            receiptEncoder.addLineBreak();
            // The amount is substituted into the localized format string, and the updated balance
            // is appended after a colon.
            receiptEncoder.addFooter(String.format(context.getString(R.string.cashback_amount),
                    receipt.getOrder().getCashbackForOrder()));
            receiptEncoder.addFooter(context.getString(R.string.your_cashback_balance_is)
                    + ": " + receipt.getOrder().getUpdatedCustomerCashback());
            receiptEncoder.addLineBreak();
        }
        //Closed bill if any
        if (receipt.isPrintClosedBill()) {
            // The closed-bill marker sits between angle brackets and comes after any cashback
            // block.
            receiptEncoder.addFooter(">" + context.getString(R.string.closed_bill) + "<");
        }
        //Check statement
        if (receipt.getMerchant().getCheckClosingStatement() != null
                && !receipt.getMerchant().getCheckClosingStatement().isEmpty()) {
            // The merchant's closing statement, when set, is always the last line.
            receiptEncoder.addFooter(receipt.getMerchant().getCheckClosingStatement());

        }
    }

    /**
     * Adds one labelled line per non-empty terminal response field, in a fixed order, and prints
     * nothing when the response or its params are null. Fields are tested with isNotNullOrEmpty,
     * so a whitespace-only value still prints.
     */
    private void handlePaymentDetails(PaymentDto payment) {
        if (payment.getPaymentTerminalResponseData() != null
                && payment.getPaymentTerminalResponseData().params != null) {

            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.pan)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_pan),
                        payment.getPaymentTerminalResponseData().params.pan);

            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.cardExpiryDate)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_cardexpirydate),
                        payment.getPaymentTerminalResponseData().params.cardExpiryDate);

            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.invoiceNumber)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_invoicenumber),
                        payment.getPaymentTerminalResponseData().params.invoiceNumber);

            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.approvalCode)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_approvalcode),
                        payment.getPaymentTerminalResponseData().params.approvalCode);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.date)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_date),
                        payment.getPaymentTerminalResponseData().params.date);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.time)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_time),
                        payment.getPaymentTerminalResponseData().params.time);

            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.issuerName)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_issuername),
                        payment.getPaymentTerminalResponseData().params.issuerName);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.rrn)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_transaction),
                        payment.getPaymentTerminalResponseData().params.rrn);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.cardHolderName)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_name),
                        payment.getPaymentTerminalResponseData().params.cardHolderName);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.signVerif)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_cvm),
                        payment.getPaymentTerminalResponseData().params.signVerif);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.txnType)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_type),
                        payment.getPaymentTerminalResponseData().params.txnType);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.terminalId)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_terminalid),
                        payment.getPaymentTerminalResponseData().params.terminalId);
            }
            if (isNotNullOrEmpty(payment.getPaymentTerminalResponseData().params.bankaquirer)) {
                receiptEncoder.addProduct(context.getString(R.string.fiscal_bank),
                        payment.getPaymentTerminalResponseData().params.bankaquirer);
            }
        }
    }

    private void addDiscountsLinesForOrderItem(final OrderItem item) {
        //Discount name
        if (!isZeroValue(item.getCustomerDiscountPercent())) {
            // isZeroValue has already filtered out null, empty and unparseable strings, so the
            // constructor sees only parseable input. The stored fraction is scaled to a whole
            // percent with half-up rounding, e.g. "0.125" × 100 = 12.5, which prints as "-13%".
            final String percentValue = (new BigDecimal(item.getCustomerDiscountPercent())).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
            final String staticDiscount = context.getString(R.string.customer_discount);
            // The label follows the percent sign directly, so any spacing must come from the
            // string resource; the price column is left empty.
            receiptEncoder.addProduct("-" + percentValue + "%" + staticDiscount, "");
        }
        if (!isZeroValue(item.getPromoDiscountPercent())) {
            final String percentValue = (new BigDecimal(item.getPromoDiscountPercent())).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
            final String staticDiscount = context.getString(R.string.promo_discount);
            receiptEncoder.addProduct("-" + percentValue + "%" + staticDiscount, "");
        }
        if (!isZeroValue(item.getVoucherDiscountPercent())) {
            final String percentValue = (new BigDecimal(item.getVoucherDiscountPercent())).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
            // Only the voucher label gets an explicit leading space.
            final String staticDiscount = " " + context.getString(R.string.voucher_discount);
            receiptEncoder.addProduct("-" + percentValue + "%" + staticDiscount, "");
        }
    }


    /**
     * Upper-casing first lets "uah" and "Uah" both map to the localized string, while any other
     * code prints in upper case. Callers check for null before calling.
     */
    private String getUIValidatedCurrency(final String currency) {
        final String upperCaseCurrency = currency.toUpperCase();
        if ("UAH".equals(upperCaseCurrency)) {
            return context.getString(R.string.uah);
        }
        return upperCaseCurrency;
    }

    /**
     * Null, empty and unparseable strings all count as zero, so callers skip the line. compareTo
     * ignores scale, so "0.00" equals zero while "-0.01" does not.
     */
    private boolean isZeroValue(final String value) {
        try {
            if ((value == null) || value.isEmpty()) {
                return true;
            }
            final BigDecimal bigDecimal = new BigDecimal(value);
            return BigDecimal.ZERO.compareTo(bigDecimal) == 0;
        } catch (final Exception ex) {
            return true;
        }
    }

    /**
     * True for any non-null string other than the empty one, so whitespace counts as content.
     */
    public static boolean isNotNullOrEmpty(String str) {
        return (str != null) && !"".equals(str);
    }

    /**
     * Puts the discount name in parentheses before the discount text when a name is set, e.g. name
     * "Staff" and "10%" give "(Staff) 10%"; a null or empty name returns the discount text alone.
     */
    private String getFormattedDiscountPercentOrAbsoluteValueWithNameIfNeeded(final OrderDto order) {
        final String discountName = order.getPosDiscountName();
        final String discount = order.getFormattedDiscountPercentOrAbsoluteValue();
        if (discountName == null || discountName.isEmpty()) {
            return discount;
        }
        return "(" + discountName + ") " + discount;
    }

}
