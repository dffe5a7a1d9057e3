/*
 * Prints a separate kitchen check for each order item routed to this printer's kitchen, and each
 * check ends in a full cut. formatReceipt filters the order's items by kitchen id through
 * getItemsForPrinter, then calls addCheckForItem once per match. Each check holds a header
 * (deleted status, table or takeaway label, order id, date, guests), the single item with its
 * extras, and the order remarks. The base class format surrounds all checks with one initialize
 * call and one final cut, so the last check is followed by the base class cut as well.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.OrderItemExtras;
import com.briraren.somaprinterssdk.entities.OrderStatus;
import com.briraren.somaprinterssdk.entities.OrderType;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;
import com.briraren.somaprinterssdk.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class KitchenPerItemReceiptFormatter extends ReceiptFormatter {
    private static final int COL_QTY_WIDTH = 12;

    public KitchenPerItemReceiptFormatter(@NonNull Context context, @NonNull PrinterDto printerInfo, @NonNull ReceiptEncoder dataEncoder) {
        super(context, printerInfo, dataEncoder);
    }

    @Override
    protected void formatReceipt(@NonNull Receipt receipt) {
        // Only items whose printer id equals this printer's kitchen id are kept. A null kitchen id
        // gives an empty list, so the output holds only the encoder's initialize and final cut.
        List<OrderItem> itemsForPrinter = getItemsForPrinter(receipt.getOrder().getOrderItems(), printerInfo.getKitchenId());

        for (OrderItem orderItem : itemsForPrinter) {
            addCheckForItem(receipt, orderItem);
        }
    }

    private void addCheckForItem(@NonNull Receipt receipt, @NonNull OrderItem orderItem) {
        try {
            addLineBreak(1);
            addDivider("=");

            // Status and type are compared as strings against enum names, so a value that differs
            // in case from the name matches no branch.
            if (OrderStatus.DELETED.name().equals(receipt.getOrder().getOrderStatus())) {
                // Prints the raw status string, where KitchenReceiptFormatter prints a localized
                // label instead.
                addLineCentered(receipt.getOrder().getOrderStatus());
                addDivider("=");
            }

            // A dine-in order without a table name prints no location line, and other order types
            // print none either.
            if (OrderType.DINE_IN.name().equals(receipt.getOrder().getOrderType()) && receipt.getOrder().getTableName() != null) {
                addLineCentered(receipt.getOrder().getTableName());
            } else if (OrderType.TAKEAWAY.name().equals(receipt.getOrder().getOrderType())) {
                addLineCentered(Utils.getOrderTypeUIValue(context, receipt.getOrder().getOrderType()));
            }

            addLineCentered(context.getString(R.string.order) + ": " + receipt.getOrder().getOrderIdentifier());
            addLineCentered(Utils.getDateLine(receipt.getOrder().getPrintingTimestamp()));
            addLineCentered(context.getString(R.string.guests) + ": " + receipt.getOrder().getGuests());

            addDivider("-");

            // The empty end makes formatStartEnd pad the item line with spaces to the full print
            // width. A line that is too long is cut to the width minus one and ends in a single
            // space.
            addLine(formatStartEnd(orderItem.getQuantity() + "x " + orderItem.getOrderItemName(), ""));

            if (orderItem.getExtrases() != null && !orderItem.getExtrases().isEmpty()) {
                for (OrderItemExtras extra : orderItem.getExtrases()) {
                    addLine(formatStartEnd(" * " + extra.getName(), ""));
                }
            }

            addDivider("=");

            // Remarks belong to the order, not the item, so the same remarks repeat on every
            // item's check.
            if (receipt.getOrder().getRemarks() != null && !receipt.getOrder().getRemarks().isEmpty()) {
                addLine(receipt.getOrder().getRemarks());
                addDivider("=");
            }

            addLineBreak(1);
        } catch (Exception e) {
            // formatting errors are ignored; the check is still cut
        }

        // A failing item keeps whatever lines were written before the exception, gets its cut
        // here, and the loop goes on with the next item.
        dataEncoder.cutFull();
    }

    /**
     * The filter keeps the input order and uses Long.equals, so an item whose printer id is null
     * never matches.
     */
    private List<OrderItem> getItemsForPrinter(@NonNull List<OrderItem> orderItems, @Nullable Long kitchenId) {
        List<OrderItem> itemsForPrinter = new LinkedList<>();
        if (kitchenId != null) {
            for (OrderItem o : orderItems) {
                if (kitchenId.equals(o.getPrinterId())) {
                    itemsForPrinter.add(o);
                }
            }
        }

        return itemsForPrinter;
    }
}
