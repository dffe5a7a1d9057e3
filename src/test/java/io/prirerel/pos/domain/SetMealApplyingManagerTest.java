/*
 * Checks SetMealApplyingManagerImpl against a catalogue holding one set-meal product, served by a
 * DBManager stub that answers getProducts. Each meal is defined by its product properties, used
 * here as slots whose options name the product ids that can fill them. getApplicableMeal must find
 * the meal only when the order's items fill every slot. applyMealToTheOrder must then replace
 * those items with one meal line whose picked options record which product filled each slot.
 */
package io.prirerel.pos.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.prirerel.pos.data.db.DBManager;
import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB;
import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB;
import io.prirerel.pos.data.db.entities.ProductDB;
import io.prirerel.pos.data.db.entities.ProductPropertyDB;
import io.prirerel.pos.data.db.entities.ProductPropertyOptionDB;
import io.prirerel.pos.domain.data.managers.SetMealApplyingManagerImpl;
import io.prirerel.pos.ui.entities.Order;
import io.reactivex.Single;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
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
public class SetMealApplyingManagerTest {

    @Rule
    public final ExternalResource koin = DomainKoin.rule();

    /**
     * Builds one slot, with an option for each given product id; the option list is created before
     * anything is added to it.
     */
    private static ProductPropertyDB slot(long... productIds) {
        ProductPropertyDB slot = new ProductPropertyDB();
        slot.setProductPropertyOptions(new RealmList<>());
        for (long id : productIds) {
            ProductPropertyOptionDB option = new ProductPropertyOptionDB();
            option.setProductId(id);
            slot.getProductPropertyOptions().add(option);
        }
        return slot;
    }

    /**
     * Adds one line per id in the order given, each at 3.00 and with uid "item" plus the id, so
     * the item order can be checked after the meal is applied.
     */
    private static Order orderOf(long... productIds) {
        Order order = new Order();
        for (long id : productIds) {
            OrderItemDB item = new OrderItemDB();
            item.setUid("item" + id);
            item.setProductId(id);
            item.setPrice("3.00");
            order.addOrderItem(item);
        }
        return order;
    }

    @Test
    public void mealIsFoundOnlyWhenEverySlotIsFilledAndThenReplacesItsItems() {
        // A lunch of one main (product 1 or 4) and one drink (product 2).
        ProductDB lunch = new ProductDB();
        // The lunch costs 8.00 and has two slots: a main filled by product 1 or 4, and a drink
        // filled only by product 2.
        lunch.setId(100L);
        lunch.setPrice("8.00");
        lunch.setSetMeal(true);
        lunch.setProductProperties(new RealmList<>(slot(1, 4), slot(2)));
        // The stub hands the lunch back as the whole product catalogue.
        SetMealApplyingManagerImpl manager = new SetMealApplyingManagerImpl(
                DomainKoin.service(DBManager.class, "getProducts", Single.just(Collections.singletonList(lunch))));

        // Product 3 fills no slot, so the drink slot stays empty and the Single fails; blockingGet
        // rethrows that failure, and reaching fail means a meal was found where none fits.
        try {
            manager.getApplicableMeal(orderOf(1, 3)).blockingGet();
            fail("an order without a drink holds no lunch");
        } catch (RuntimeException expected) {
        }

        // Product 4 fills the main slot and 2 the drink, while 3 belongs to no slot and must stay
        // in the order.
        Order order = orderOf(4, 3, 2);
        manager.applyMealToTheOrder(order, manager.getApplicableMeal(order).blockingGet()).blockingAwait();

        List<Long> products = new ArrayList<>();
        for (OrderItemDB item : order.getOrderItems()) products.add(item.getProductId());
        // The unrelated item 3 keeps its place, and a single line for meal 100 stands where items
        // 4 and 2 were.
        assertEquals(Arrays.asList(3L, 100L), products);
        List<Long> picked = new ArrayList<>();
        // The meal line's options with quantity 1 are the picked ones; Integer.valueOf(1).equals
        // also passes over a null quantity, so the unpicked option for product 1 is left out.
        for (OrderItemPropertyDB slot : order.getOrderItems().get(1).getOrderItemProperties()) {
            for (OrderItemPropertyOptionDB option : slot.getOrderItemPropertyOptions()) {
                if (Integer.valueOf(1).equals(option.getQuantity())) picked.add(option.getProductId());
            }
        }
        // Picks follow slot order: main 4 first, then drink 2.
        assertEquals(Arrays.asList(4L, 2L), picked);
    }

    @Test
    public void aLineOfTwoFillsTwoSlotsOfTheSameProduct() {
        // Two soups (product 1) for one price, and one new line of two soups.
        ProductDB twoSoups = new ProductDB();
        twoSoups.setId(101L);
        twoSoups.setPrice("5.00");
        twoSoups.setSetMeal(true);
        // Both slots accept only product 1, and the meal costs 5.00 for the two.
        twoSoups.setProductProperties(new RealmList<>(slot(1), slot(1)));
        SetMealApplyingManagerImpl manager = new SetMealApplyingManagerImpl(
                DomainKoin.service(DBManager.class, "getProducts", Single.just(Collections.singletonList(twoSoups))));
        Order order = orderOf(1);
        // A single line of two units must fill both slots by itself.
        order.getOrderItems().get(0).setDecimalQuantity("2.00");

        manager.applyMealToTheOrder(order, manager.getApplicableMeal(order).blockingGet()).blockingAwait();

        // The two-unit line is used up whole, leaving only the meal line, product 101.
        assertEquals(1, order.getOrderItems().size());
        assertEquals(Long.valueOf(101L), order.getOrderItems().get(0).getProductId());
    }
}
