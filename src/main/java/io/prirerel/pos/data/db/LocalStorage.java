/*
 * Declares a session-scoped handoff store: one screen sets a value and the next reads it back, so
 * most members come in get/set pairs over a single slot each. LocalStorageImpl keeps each slot in
 * a field and hands back exactly the object it was given; only the order uid list is copied on
 * set. Any slot not yet set returns null. Slots are independent: setting one never clears or
 * changes another, so a caller that needs a fresh state must set the stale slot to null itself.
 */
package io.prirerel.pos.data.db;

import com.briraren.mpos.dto.UpdateInfoResponse;
import com.briraren.mpos.dto.report.XReportResponse;
import com.briraren.mpos.dto.report.ZReportResponse;

import io.prirerel.pos.data.db.entities.Logo;
import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.promos.PromoDB;
import io.prirerel.pos.ui.entities.Order;
import io.prirerel.pos.ui.entities.Voucher;
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate;
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData;
import io.prirerel.pos.ui.presentation.product.entities.Modifier;
import io.prirerel.pos.ui.presentation.product.entities.Product;
import io.prirerel.pos.ui.presentation.registration.entities.RegistrationData;
import io.prirerel.pos.ui.presentation.reset_password.entities.ResetPassword;
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder;

import java.util.List;

/**
 * In-memory state one screen hands to the next during the session (the order being edited, paid,
 * split or opened, the picked table, reports shown in detail...). Nothing here survives a restart.
 */
public interface LocalStorage {

    Order getOrderUnderEditing();

    /**
     * Stores the caller's object itself, so edits made to the order afterwards are seen by every
     * later reader of this slot.
     */
    void setOrderUnderEditing(Order order);

    Order getPendingOrder();

    void setPendingOrder(Order order);

    Order getOrderForSplit();

    void setOrderForSplit(Order order);

    Order getOrderForEditableView();

    void setOrderForEditableView(Order order);

    Order getCurrentDetailedOrder();

    void setCurrentDetailedOrder(Order order);

    UnsyncedOrder getUnsynchedOrder();

    void setUnsynchedOrder(UnsyncedOrder order);

    PayOrderData getPayOrderData();

    void setPayOrderData(PayOrderData payOrderData);

    OrderItemDB getCurrentOrderItem();

    /**
     * Kept separately from getPickedBySearchProduct; both may hold items at once.
     */
    void setCurrentOrderItem(OrderItemDB orderItem);

    OrderItemDB getPickedBySearchProduct();

    void setPickedBySearchProduct(OrderItemDB orderItem);

    Product getProductUnderEditing();

    void setProductUnderEditing(Product product);

    Modifier getModifierUnderEditing();

    void setModifierUnderEditing(Modifier modifier);

    CategoryQuickCreate getProductForQuickEditing();

    void setProductForQuickEditing(CategoryQuickCreate product);

    PromoDB getPromoOrderApplicant();

    void setPromoOrderApplicant(PromoDB promo);

    Voucher getCurrentVoucher();

    void setCurrentVoucher(Voucher voucher);

    String getCurrentCustomerPhoneNumberForVoucherView();

    void setCurrentCustomerPhoneNumberForVoucherView(String phoneNumber);

    /** Never null; empty until a table's orders are picked. */
    List<String> getCurrentOrdersUids();

    /**
     * The implementation copies the list and turns null into an empty one, so later changes to the
     * caller's list don't reach the stored uids.
     */
    void setCurrentOrdersUids(List<String> uids);

    /**
     * Boxed, so null means no table is current; compare with the primitive merge id below.
     */
    Long getCurrentTableId();

    void setCurrentTableId(Long tableId);

    /**
     * Held apart from the current table id; setting one leaves the other as it was.
     */
    Long getBlockedTableId();

    void setBlockedTableId(Long tableId);

    /** 0 when no table is picked for merging. */
    long getTableIdForOrdersMerge();

    void setTableIdForOrdersMerge(long tableId);

    Long getReadyForPickupOrderId();

    void setReadyForPickupOrderId(Long orderId);

    /**
     * Boxed, so null (never entered) differs from 0 guests.
     */
    Integer getGuestsAmount();

    void setGuestsAmount(Integer guests);

    /** Ids of the users who signed in during this session; the list itself is changed by callers. */
    List<Long> getCurrentSessionUsers();

    Logo getMerchantLogo();

    void setMerchantLogo(Logo logo);

    XReportResponse getCurrentDetailedXReport();

    void setCurrentDetailedXReport(XReportResponse report);

    ZReportResponse getCurrentDetailedZReport();

    void setCurrentDetailedZReport(ZReportResponse report);

    RegistrationData getEnteredRegistrationData();

    void setEnteredRegistrationData(RegistrationData registrationData);

    ResetPassword getResetPassword();

    void setResetPassword(ResetPassword resetPassword);

    UpdateInfoResponse getCurrentUpdateInfo();

    void setCurrentUpdateInfo(UpdateInfoResponse updateInfo);
}
