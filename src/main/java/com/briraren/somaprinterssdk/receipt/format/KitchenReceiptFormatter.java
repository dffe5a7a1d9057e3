/*
 * Prints one kitchen ticket that lists every active and deleted order item routed to this
 * printer's kitchen. formatReceipt filters both lists through getItemsForPrinter and returns early
 * when both are empty. Otherwise it writes a centered header (deleted banner, location, waiter,
 * order id, print date, guests, delay time), then the remarks. After that come the active items
 * with indented extras, each deleted item under a notice line, and a closing deleted banner.
 * Everything goes through the base class helpers into dataEncoder, between the initialize and
 * final cut that ReceiptFormatter.format adds.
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

public class KitchenReceiptFormatter extends ReceiptFormatter {
	private static final int COL_QTY_WIDTH = 12;

	public KitchenReceiptFormatter(@NonNull Context context, @NonNull PrinterDto printerInfo, @NonNull ReceiptEncoder dataEncoder) {
		super(context, printerInfo, dataEncoder);
	}

	@Override
	protected void formatReceipt(@NonNull Receipt receipt) {
		List<OrderItem> itemsForPrinter = getItemsForPrinter(receipt.getOrder().getOrderItems(), printerInfo.getKitchenId());
		List<OrderItem> deletedItemsForPrinter = getItemsForPrinter(receipt.getOrder().getDeletedOrderItems(), printerInfo.getKitchenId());

		// This return skips only the ticket body. format still initializes and cuts, so the
		// encoder data holds no ticket lines.
		if(itemsForPrinter.isEmpty() && deletedItemsForPrinter.isEmpty()){
			return;
		}

		// Any exception stops the ticket where it is, and the lines already written stay in the
		// encoder and still reach the final cut.
		try {
			addLineBreak(1);

			addDivider("=");

			// The deleted banner is written here and again after the items, so it shows at both
			// ends of the ticket.
			if (OrderStatus.DELETED.name().equals(receipt.getOrder().getOrderStatus())) {
				addLineCentered(context.getString(R.string.deleted).toUpperCase());
				addDivider("=");
			}

			// The location line is the table name for dine-in with a table, and the localized type
			// label for takeaway or delivery. Dine-in without a table and any other type print no
			// location line.
			if (OrderType.DINE_IN.name().equals(receipt.getOrder().getOrderType()) && receipt.getOrder().getTableName() != null) {
				addLineCentered(receipt.getOrder().getTableName());
			} else if (OrderType.TAKEAWAY.name().equals(receipt.getOrder().getOrderType())) {
				addLineCentered(Utils.getOrderTypeUIValue(context, receipt.getOrder().getOrderType()));
			}else if(OrderType.DELIVERY.name().equals(receipt.getOrder().getOrderType())){
				addLineCentered(Utils.getOrderTypeUIValue(context, receipt.getOrder().getOrderType()));
			}

			if(receipt.getOrder().getCurrentWaiterFullname() != null && !receipt.getOrder().getCurrentWaiterFullname().isEmpty()) {
				addLineCentered(receipt.getOrder().getCurrentWaiterFullname());
			}

			addLineCentered(context.getString(R.string.order) + ": " + receipt.getOrder().getOrderIdentifier());
			addLineCentered(Utils.getDateLine(receipt.getOrder().getPrintingTimestamp()));
			addLineCentered(context.getString(R.string.guests) + ": " + receipt.getOrder().getGuests());
			// A delay timestamp of zero or less means no delay line is printed.
			if(receipt.getOrder().getDelayTimestamp()>0L){
				addLineCentered(context.getString(R.string.delayed_order_title_printer)+": "+Utils.getDateLine(receipt.getOrder().getDelayTimestamp()));
			}

			addDivider("-");

			if (receipt.getOrder().getRemarks() != null && !receipt.getOrder().getRemarks().isEmpty()) {
				addLine(receipt.getOrder().getRemarks());
				addDivider("-");
			}

			for (OrderItem orderItem : itemsForPrinter) {
				// The leading space indents the quantity line by one. addLineWrapped wraps at the
				// print width and pads each line with trailing spaces to that width.
				addLineWrapped(" " + orderItem.getQuantity() + "x " + orderItem.getOrderItemName());

				if (orderItem.getExtrases() != null && !orderItem.getExtrases().isEmpty()) {
					for (OrderItemExtras extra : orderItem.getExtrases()) {
						// Extras wrap to the print width minus three, and three spaces are added
						// in front of each wrapped line.
						addLineWrapped("*" + extra.getName(), 3);
					}
				}
			}

			for (OrderItem orderItem : deletedItemsForPrinter) {
				// The notice repeats above each deleted item rather than once for the group.
				addLineCentered(context.getString(R.string.item_below_is_deleted));
				addLineWrapped(" " + orderItem.getQuantity() + "x " + orderItem.getOrderItemName());

				if (orderItem.getExtrases() != null && !orderItem.getExtrases().isEmpty()) {
					for (OrderItemExtras extra : orderItem.getExtrases()) {
						addLineWrapped("*" + extra.getName(), 3);
					}
				}
			}

			addDivider("=");

			if(OrderStatus.DELETED.name().equals(receipt.getOrder().getOrderStatus())) {
				addLineCentered(context.getString(R.string.deleted).toUpperCase());
				addDivider("=");
			}

			addLineBreak(1);
		} catch (Exception e) {
			// formatting errors are ignored
		}
	}

	/**
	 * The filter keeps list order and compares with Long.equals. A null kitchen id or a null
	 * printer id never matches.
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
