/*
 * Checks PromotionManagerImpl against one discount promotion: 10% off each two units of product 7,
 * valid at any time, applied to an order holding a single line of that product. Each test builds a
 * fresh promotion list and order, runs applyAllPossiblePromos, blocks on the Single and reads the
 * resulting UpdatedOrder's items, quantities, discounts and promo id. The last test swaps in a
 * reflective DBManager proxy to check how a product selector is turned into a product list.
 */
package io.prirerel.pos.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briraren.enumerated.PromotionType;

import io.prirerel.pos.data.db.DBManager;
import io.prirerel.pos.data.db.LocalStorage;
import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.ProductDB;
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB;
import io.prirerel.pos.data.db.entities.promos.PromoBonus;
import io.prirerel.pos.data.db.entities.promos.PromoCondition;
import io.prirerel.pos.data.db.entities.promos.PromoDB;
import io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB;
import io.prirerel.pos.domain.data.managers.promo.PromotionManagerImpl;
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrder;
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrderItem;
import io.prirerel.pos.ui.entities.Order;
import io.reactivex.Single;
import io.realm.RealmList;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PromotionManagerTest {

    /**
     * As a JUnit ExternalResource it wraps every test below, so it is in place before any
     * DomainKoin.service lookup in a test body.
     */
    @Rule
    public final ExternalResource koin = DomainKoin.rule();

    /** 10% off every two units of product 7, all day every day. */
    private static List<PromoDB> twoForDiscount() {
        // The condition needs two units; the per-each test lowers this to one on its own copy.
        PromoCondition condition = new PromoCondition();
        condition.setQuantity(2);
        ProductSelectorDB selector = new ProductSelectorDB();
        selector.setProductIds(new RealmList<>(7L));
        condition.setProductSelector(selector);
        // The list must exist before the loop, because each weekday is added through
        // getSchedule().
        condition.setSchedule(new RealmList<>());
        for (String day : Arrays.asList("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")) {
            PromoWeekdayScheduleDB schedule = new PromoWeekdayScheduleDB();
            schedule.setWeekdayName(day);
            // The window runs from 0 to 86,400,000 ms, which is 24 hours, so any time of day
            // qualifies.
            schedule.setSchedule(new RealmList<>(0L, 86_400_000L));
            condition.getSchedule().add(schedule);
        }
        PromoBonus bonus = new PromoBonus();
        // The discount is a decimal fraction held as text; the per-each test expects each
        // discounted item to carry this same "0.10".
        bonus.setDiscountPercent("0.10");
        PromoDB promo = new PromoDB();
        promo.setId(1L);
        promo.setType(PromotionType.DISCOUNT.name());
        // The validity runs from 0 to Long.MAX_VALUE, so the current time always falls inside it.
        promo.setStartTimestamp(0L);
        promo.setEndTimestamp(Long.MAX_VALUE);
        promo.setCondition(condition);
        promo.setBonus(bonus);
        // A new promotion is built on every call, so a test that changes its condition affects no
        // other test.
        return Collections.singletonList(promo);
    }

    /**
     * The quantity is decimal text, so weighed amounts such as "2.50" can be given; the line costs
     * 5.00 a unit.
     */
    private static Order orderOf(String units) {
        OrderItemDB soup = new OrderItemDB();
        soup.setUid("soup");
        soup.setProductId(7L);
        soup.setPrice("5.00");
        soup.setDecimalQuantity(units);
        Order order = new Order();
        order.addOrderItem(soup);
        return order;
    }

    @Test
    public void discountIsAppliedOnlyWhenTheConditionIsMet() {
        PromotionManagerImpl manager = new PromotionManagerImpl(
                DomainKoin.service(DBManager.class, "", null), DomainKoin.service(LocalStorage.class, "", null));

        // With 2 units the condition of 2 is met: the line comes back as two items, both used by
        // the promotion, and the order carries promo 1.
        UpdatedOrder met = manager.applyAllPossiblePromos(twoForDiscount(), orderOf("2.00")).blockingGet().getUpdatedOrder();
        assertEquals(2, met.getItems().size());
        for (UpdatedOrderItem item : met.getItems()) {
            assertEquals(true, item.getUsedByPromotion());
        }
        assertEquals(Long.valueOf(1L), met.getPromoId());

        // With 1 unit the condition of 2 is not met, so no updated order is produced at all.
        assertNull(manager.applyAllPossiblePromos(twoForDiscount(), orderOf("1.00")).blockingGet().getUpdatedOrder());
    }

    @Test
    public void aWeighedItemKeepsItsFractionWhenItIsSplitForThePromo() {
        PromotionManagerImpl manager = new PromotionManagerImpl(
                DomainKoin.service(DBManager.class, "", null), DomainKoin.service(LocalStorage.class, "", null));

        // A 2.50-unit line meets the two-unit condition and is split, and the split parts must
        // still add up to 2.50.
        UpdatedOrder met = manager.applyAllPossiblePromos(twoForDiscount(), orderOf("2.50")).blockingGet().getUpdatedOrder();
        java.math.BigDecimal units = java.math.BigDecimal.ZERO;
        for (UpdatedOrderItem item : met.getItems()) {
            units = units.add(new java.math.BigDecimal(item.getDecimalQuantity()));
        }
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale and
        // would treat 2.5 and 2.50 as different.
        assertEquals(0, new java.math.BigDecimal("2.50").compareTo(units));
    }

    @Test
    public void aPerEachDiscountOfOneUnitDiscountsEveryUnit() {
        PromotionManagerImpl manager = new PromotionManagerImpl(
                DomainKoin.service(DBManager.class, "", null), DomainKoin.service(LocalStorage.class, "", null));
        List<PromoDB> promos = twoForDiscount();
        // Quantity 1 with PER_EACH makes every single unit qualify, so 3 units give three
        // discounted items.
        promos.get(0).getCondition().setQuantity(1);
        promos.get(0).getCondition().setConditionType(com.briraren.enumerated.PromotionConditionType.PER_EACH.name());

        UpdatedOrder met = manager.applyAllPossiblePromos(promos, orderOf("3.00")).blockingGet().getUpdatedOrder();
        assertEquals(3, met.getItems().size());
        for (UpdatedOrderItem item : met.getItems()) {
            assertEquals("0.10", item.getPromoDiscount());
        }
    }

    /** A catalogue product as the database hands out each time: product 1 in menu 3, product 2 in menu 4. */
    private static ProductDB product(long id) {
        // The menu id is the product id plus 2, so product 1 sits in menu 3 and product 2 in menu
        // 4.
        ProductDB product = new ProductDB();
        product.setId(id);
        product.setMenuId(id + 2);
        return product;
    }

    @Test
    public void aSelectorOfAllProductsOrOfAMenuListsTheirProductsOnce() {
        // Every proxied call returns a Single: a call without arguments lists products 1 and 2,
        // getProductById maps each given id to product(id), and any other call yields an empty
        // list.
        DBManager db = (DBManager) Proxy.newProxyInstance(DBManager.class.getClassLoader(), new Class<?>[]{DBManager.class},
                (proxy, m, args) -> Single.just(args == null ? Arrays.asList(product(1), product(2))
                        : m.getName().equals("getProductById") ? ((List<?>) args[0]).stream().map(id -> product((Long) id)).collect(Collectors.toList())
                        : Collections.emptyList()));
        PromotionManagerImpl manager = new PromotionManagerImpl(db, DomainKoin.service(LocalStorage.class, "", null));

        // An all-products selector that also names product 1 must still list each product once,
        // giving 2 and not 3.
        ProductSelectorDB all = new ProductSelectorDB();
        all.setAll(true);
        all.setProductIds(new RealmList<>(1L));
        assertEquals(2, manager.getProductsForPromoSelector(all).blockingGet().size());
        // Menu 4 holds only product 2 (2 + 2 = 4), so this selector yields exactly that product.
        ProductSelectorDB menu = new ProductSelectorDB();
        menu.setMenuIds(new RealmList<>(4L));
        List<ProductDB> ofMenu = manager.getProductsForPromoSelector(menu).blockingGet();
        assertEquals(1, ofMenu.size());
        assertEquals(Long.valueOf(2L), ofMenu.get(0).getId());
    }
}
