/*
 * Builds a kitchen ticket for one receipt and one kitchen through a ReceiptEncoderV2, whose
 * methods do the layout. The constructor fixes the kitchen id and name, and format filters the
 * active and deleted order items by that id. When any item matches, format writes a status or
 * delay header, the order id with its location text, the waiter and kitchen line, the guests and
 * time line, the remarks, the items with modifiers, the deleted items under a notice, and a
 * closing status or delay mark. Nothing is returned, so the caller reads the result from the
 * encoder after format.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.OrderItemExtras;
import com.briraren.somaprinterssdk.entities.OrderType;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoderV2;
import com.briraren.somaprinterssdk.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class KitchenReceiptFormatterV2 extends ReceiptFormatterV2 {

    /**
     * Compared with each item's printer id. It is a primitive, boxed to Long when passed to
     * getItemsForPrinter, so the null check there always passes for this class.
     */
    private long kitchenId;
    private String kitchenName;

    public KitchenReceiptFormatterV2(Context context, ReceiptEncoderV2 receiptEncoder, Receipt receipt, long kitchenId, String kitchenName) {
        super(context, receiptEncoder, receipt);
        this.kitchenId = kitchenId;
        // A null name becomes an empty string, so the light header always gets a value for the
        // kitchen column.
        this.kitchenName = kitchenName == null ? "" : kitchenName;
    }

    @Override
    public void format() {
        List<OrderItem> itemsForPrinter = getItemsForPrinter(receipt.getOrder().getOrderItems(), kitchenId);
        List<OrderItem> deletedItemsForPrinter = getItemsForPrinter(receipt.getOrder().getDeletedOrderItems(), kitchenId);

        // Returns before initialize, so nothing at all is written to the encoder when no item
        // matches.
        if (itemsForPrinter.isEmpty() && deletedItemsForPrinter.isEmpty()) {
            return;
        }

        try {
            // initialize runs inside the try, before any content. An exception after it leaves the
            // partial content in the encoder.
            receiptEncoder.initialize();
            receiptEncoder.addDivider();

            // A status that requires printing takes precedence over the delay. When both apply,
            // only the status header shows and the delay time is not printed.
            if (receipt.getOrder().currentOrderStatusRequiresPrinting()) {
                String statusValue = Utils.getOrderStatusUIValue(context, receipt.getOrder().getOrderStatus()).toUpperCase();
                receiptEncoder.addCenterHeader(statusValue);
            }else if(receipt.getOrder().getDelayTimestamp()>0L){
                receiptEncoder.addCenterHeader(context.getString(R.string.delayed_order_title_printer));
                // The header shows the full delay date line, while the closing mark at the end
                // repeats only the title.
                receiptEncoder.addHeader(Utils.getDateLine(receipt.getOrder().getDelayTimestamp()));
            }

            // The order identifier and the location text from getOrderTypeValue form the main
            // header line.
            receiptEncoder.addHugeHeaderWithoutBoldKey(receipt.getOrder().getOrderIdentifier(), getOrderTypeValue());
            receiptEncoder.addDivider();

            // An empty string keeps the kitchen name in the second position when no waiter is set.
            // An empty waiter name passes through unchanged.
            if (receipt.getOrder().getCurrentWaiterFullname() != null) {
                receiptEncoder.addLightHeader(receipt.getOrder().getCurrentWaiterFullname(), kitchenName);
            } else {
                receiptEncoder.addLightHeader("", kitchenName);
            }

            String guestsLabel = receipt.getOrder().getGuests() + " " + context.getString(R.string.guests);
            // Only the time of the printing timestamp is shown here, while the delay uses the full
            // date line.
            String printingDate = Utils.getTimeLine(receipt.getOrder().getPrintingTimestamp());
            receiptEncoder.addLightHeader(guestsLabel, printingDate);
            receiptEncoder.addDivider();

            if (receipt.getOrder().getRemarks() != null && !receipt.getOrder().getRemarks().isEmpty()) {
                receiptEncoder.addHugeLightHeader(context.getString(R.string.remarks), receipt.getOrder().getRemarks());
                receiptEncoder.addDivider();
            }

            //Add items with their extras
            for (OrderItem orderItem : itemsForPrinter) {

                receiptEncoder.addProduct(" " + orderItem.getQuantity() + "x " + orderItem.getOrderItemName());
                if (orderItem.getExtrases() != null && !orderItem.getExtrases().isEmpty()) {

                    for (OrderItemExtras extra : orderItem.getExtrases()) {
                        receiptEncoder.addModifierForKitchen(extra.getName());
                    }
                }
            }

            for (OrderItem orderItem : deletedItemsForPrinter) {
                // The notice is added above each deleted item, not once for the group.
                receiptEncoder.addHeader(context.getString(R.string.item_below_is_deleted));
                receiptEncoder.addProduct(" " + orderItem.getQuantity() + "x " + orderItem.getOrderItemName());

                if (orderItem.getExtrases() != null && !orderItem.getExtrases().isEmpty()) {
                    for (OrderItemExtras extra : orderItem.getExtrases()) {
                        receiptEncoder.addModifierForKitchen(extra.getName());
                    }
                }
            }

            // The footer repeats the header's choice, with the status taking precedence over the
            // delay.
            if (receipt.getOrder().currentOrderStatusRequiresPrinting()) {
                String statusValue = Utils.getOrderStatusUIValue(context, receipt.getOrder().getOrderStatus()).toUpperCase();
                receiptEncoder.addCenterHeader(statusValue);
            }else if(receipt.getOrder().getDelayTimestamp()>0L){
                receiptEncoder.addHeader(context.getString(R.string.delayed_order_title_printer));
            }

            receiptEncoder.addDivider();

        } catch (Exception e) {
            // formatting errors are ignored
        }
    }

    /**
     * Returns the table name for dine-in with a table. Every other case, including dine-in without
     * a table, gets the localized order type label from Utils.
     */
    private String getOrderTypeValue() {
        String result;

        if (OrderType.DINE_IN.name().equals(receipt.getOrder().getOrderType()) && receipt.getOrder().getTableName() != null) {
            result = receipt.getOrder().getTableName();
        } else {
            result = Utils.getOrderTypeUIValue(context, receipt.getOrder().getOrderType());
        }

        return result;
    }

    /**
     * The filter keeps list order and compares with Long.equals, so an item with a null printer id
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
