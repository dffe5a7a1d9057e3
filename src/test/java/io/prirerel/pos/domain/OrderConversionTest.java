/*
 * Checks that an order's items, modifiers and payments survive a round trip through the database
 * entities, and that two identical lines merge into one. The DomainKoin rule sets up the
 * dependency graph before each test and removes it afterwards.
 */
package io.prirerel.pos.domain;

import static org.junit.Assert.assertEquals;

import io.prirerel.pos.data.db.entities.OrderDB;
import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB;
import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB;
import io.prirerel.pos.data.db.entities.ProductPropertyOptionDB;
import io.prirerel.pos.ui.entities.Order;
import io.prirerel.pos.ui.entities.Payment;
import io.prirerel.pos.ui.entities.PaymentInfo;
import io.prirerel.pos.ui.entities.PaymentMethod;
import io.prirerel.pos.utils.OrderUtilsKt;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderConversionTest {

    @Rule
    public final ExternalResource koin = DomainKoin.rule();

    @Test
    public void orderKeepsItemsModifiersAndPaymentsThroughOrderDbAndOrderRoom() {
        // Builds one option, priced 1.00, under the Size property of a Soup line of 2.00 at 4.50.
        OrderItemPropertyOptionDB large = new OrderItemPropertyOptionDB();
        large.setOrderItemPropertyOptionName("Large");
        large.setPrice("1.00");
        large.setQuantity(1);
        OrderItemPropertyDB size = new OrderItemPropertyDB();
        size.setOrderItemPropertyName("Size");
        size.setOrderItemPropertyOptions(new RealmList<>(large));
        OrderItemDB soup = new OrderItemDB();
        soup.setUid("soup");
        soup.setProductId(7L);
        soup.setOrderItemName("Soup");
        soup.setPrice("4.50");
        soup.setDecimalQuantity("2.00");
        soup.setOrderItemProperties(new RealmList<>(size));
        Order order = new Order();
        order.addOrderItem(soup);
        // The 11.00 cash equals (4.50 + 1.00) × 2.
        order.setPaymentInfos(new ArrayList<>(Collections.singletonList(new PaymentInfo(0, 0,
                Collections.singletonList(new Payment(PaymentMethod.Cash.getDisplayName(), "11.00"))))));

        // Read from the inside out: Order to OrderDB, then to OrderRoom with the paid flag and
        // formatted total, then back to OrderDB and Order.
        Order back = new Order(new OrderDB(new OrderDB(order).buildOrderRoom(order.paid(), order.getFormattedTotal(true))));

        assertEquals(order.getUid(), back.getUid());
        assertEquals(1, back.getOrderItems().size());
        OrderItemDB item = back.getOrderItems().get(0);
        // Fields are joined into one string so a failure shows all three at once.
        assertEquals("Soup 2.00 4.50", item.getOrderItemName() + " " + item.getDecimalQuantity() + " " + item.getPrice());
        OrderItemPropertyOptionDB option = item.getOrderItemProperties().get(0).getOrderItemPropertyOptions().get(0);
        assertEquals("Size Large 1.00", item.getOrderItemProperties().get(0).getOrderItemPropertyName() + " "
                + option.getOrderItemPropertyOptionName() + " " + option.getPrice());
        assertEquals(1, back.getPaymentsList().size());
        assertEquals("Cash 11.00", back.getPaymentsList().get(0).getPaymentMethod() + " " + back.getPaymentsList().get(0).getPaymentAmount());
    }

    @Test
    public void linesWithTheSameMenuModifierAndNoDiscountMergeIntoOne() {
        List<OrderItemDB> lines = new ArrayList<>();
        // Two lines with different uids share product 7, price 4.50, and the same menu option 3
        // under property 2, and neither has a discount.
        for (String uid : new String[]{"soup1", "soup2"}) {
            ProductPropertyOptionDB large = new ProductPropertyOptionDB();
            large.setId(3L);
            large.setStatus("ACTIVE");
            large.setPrice("1.00");
            OrderItemPropertyDB size = new OrderItemPropertyDB();
            size.setProductPropertyId(2L);
            // Built from the menu option, so the line's option carries id 3 and ACTIVE.
            size.setOrderItemPropertyOptions(new RealmList<>(new OrderItemPropertyOptionDB(large)));
            OrderItemDB soup = new OrderItemDB();
            soup.setUid(uid);
            soup.setProductId(7L);
            soup.setPrice("4.50");
            soup.setOrderItemProperties(new RealmList<>(size));
            lines.add(soup);
        }

        List<OrderItemDB> merged = OrderUtilsKt.getMergedOrderItems(lines);

        assertEquals(1, merged.size());
        // Neither line sets a quantity, so the merged 2.00 shows each was counted as one.
        assertEquals("2.00", merged.get(0).getDecimalQuantity());
    }
}
