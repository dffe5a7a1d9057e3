/*
 * Backs LocalStorage with one plain field per slot: each getter returns the field and each setter
 * overwrites it, with no checks and no notifications. Reference slots start null, the order uid
 * list starts as an empty ArrayList and the merge table id starts at 0, so a reader sees those
 * values until some screen sets the slot. The uid list is the only slot a setter copies. The
 * session-user list is final and is changed only through the list its getter hands out.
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
import java.util.ArrayList;
import java.util.Collections;

/**
 * LocalStorage held in fields of the one shared instance.
 */
public class LocalStorageImpl implements LocalStorage {

    /**
     * All reference fields below start null; the only way to empty one again is to call its setter
     * with null.
     */
    private Order orderUnderEditing;
    private Order pendingOrder;
    private Order orderForSplit;
    private Order orderForEditableView;
    private Order currentDetailedOrder;
    private UnsyncedOrder unsynchedOrder;
    private PayOrderData payOrderData;
    private OrderItemDB currentOrderItem;
    private OrderItemDB pickedBySearchProduct;
    private Product productUnderEditing;
    private Modifier modifierUnderEditing;
    private CategoryQuickCreate productForQuickEditing;
    private PromoDB promoOrderApplicant;
    private Voucher currentVoucher;
    private String currentCustomerPhoneNumberForVoucherView;
    /**
     * Starts empty and the setter never stores null, which is what lets the interface promise a
     * non-null list.
     */
    private List<String> currentOrdersUids = new ArrayList<>();
    private Long currentTableId;
    private Long blockedTableId;
    /**
     * Primitive, so it cannot be null; 0 is the no-table value the interface names.
     */
    private long tableIdForOrdersMerge;
    private Long readyForPickupOrderId;
    private Integer guestsAmount;
    /**
     * Final and synchronized: single add, remove and contains calls are thread-safe, but iterating
     * it needs a synchronized block on the list itself, as with any Collections.synchronizedList.
     */
    private final List<Long> currentSessionUsers = Collections.synchronizedList(new ArrayList<>());
    private Logo merchantLogo;
    private XReportResponse currentDetailedXReport;
    private ZReportResponse currentDetailedZReport;
    private RegistrationData enteredRegistrationData;
    private ResetPassword resetPassword;
    private UpdateInfoResponse currentUpdateInfo;

    @Override
    public Order getOrderUnderEditing() {
        return orderUnderEditing;
    }

    @Override
    public void setOrderUnderEditing(Order value) {
        // Keeps the reference, not a copy; the previous order is dropped from this slot but is not
        // itself changed.
        this.orderUnderEditing = value;
    }

    @Override
    public Order getPendingOrder() {
        return pendingOrder;
    }

    @Override
    public void setPendingOrder(Order value) {
        this.pendingOrder = value;
    }

    @Override
    public Order getOrderForSplit() {
        return orderForSplit;
    }

    @Override
    public void setOrderForSplit(Order value) {
        this.orderForSplit = value;
    }

    @Override
    public Order getOrderForEditableView() {
        return orderForEditableView;
    }

    @Override
    public void setOrderForEditableView(Order value) {
        this.orderForEditableView = value;
    }

    @Override
    public Order getCurrentDetailedOrder() {
        return currentDetailedOrder;
    }

    @Override
    public void setCurrentDetailedOrder(Order value) {
        this.currentDetailedOrder = value;
    }

    @Override
    public UnsyncedOrder getUnsynchedOrder() {
        return unsynchedOrder;
    }

    @Override
    public void setUnsynchedOrder(UnsyncedOrder value) {
        this.unsynchedOrder = value;
    }

    @Override
    public PayOrderData getPayOrderData() {
        return payOrderData;
    }

    @Override
    public void setPayOrderData(PayOrderData value) {
        // Stored as passed; a null here makes getPayOrderData return null to the next screen.
        this.payOrderData = value;
    }

    @Override
    public OrderItemDB getCurrentOrderItem() {
        return currentOrderItem;
    }

    @Override
    public void setCurrentOrderItem(OrderItemDB value) {
        this.currentOrderItem = value;
    }

    @Override
    public OrderItemDB getPickedBySearchProduct() {
        return pickedBySearchProduct;
    }

    @Override
    public void setPickedBySearchProduct(OrderItemDB value) {
        // Separate from currentOrderItem; writing one leaves the other in place.
        this.pickedBySearchProduct = value;
    }

    @Override
    public Product getProductUnderEditing() {
        return productUnderEditing;
    }

    @Override
    public void setProductUnderEditing(Product value) {
        this.productUnderEditing = value;
    }

    @Override
    public Modifier getModifierUnderEditing() {
        return modifierUnderEditing;
    }

    @Override
    public void setModifierUnderEditing(Modifier value) {
        this.modifierUnderEditing = value;
    }

    @Override
    public CategoryQuickCreate getProductForQuickEditing() {
        return productForQuickEditing;
    }

    @Override
    public void setProductForQuickEditing(CategoryQuickCreate value) {
        this.productForQuickEditing = value;
    }

    @Override
    public PromoDB getPromoOrderApplicant() {
        return promoOrderApplicant;
    }

    @Override
    public void setPromoOrderApplicant(PromoDB value) {
        this.promoOrderApplicant = value;
    }

    @Override
    public Voucher getCurrentVoucher() {
        return currentVoucher;
    }

    @Override
    public void setCurrentVoucher(Voucher value) {
        this.currentVoucher = value;
    }

    @Override
    public String getCurrentCustomerPhoneNumberForVoucherView() {
        return currentCustomerPhoneNumberForVoucherView;
    }

    @Override
    public void setCurrentCustomerPhoneNumberForVoucherView(String value) {
        this.currentCustomerPhoneNumberForVoucherView = value;
    }

    @Override
    public List<String> getCurrentOrdersUids() {
        // Returns the stored list itself, so adding or removing through the result changes the
        // state every other reader sees, until the next setCurrentOrdersUids replaces the list.
        return currentOrdersUids;
    }

    @Override
    public void setCurrentOrdersUids(List<String> value) {
        // Copies into a new ArrayList, so a fixed-size list such as one from Arrays.asList still
        // leaves a growable list behind, and null becomes an empty list. Example: set ["a","b"],
        // then clear the caller's list; the getter still returns ["a","b"].
        this.currentOrdersUids = value == null ? new ArrayList<>() : new ArrayList<>(value);
    }

    @Override
    public Long getCurrentTableId() {
        return currentTableId;
    }

    @Override
    public void setCurrentTableId(Long value) {
        this.currentTableId = value;
    }

    @Override
    public Long getBlockedTableId() {
        return blockedTableId;
    }

    @Override
    public void setBlockedTableId(Long value) {
        // Independent of currentTableId; a table can be current without being blocked and the
        // other way round.
        this.blockedTableId = value;
    }

    @Override
    public long getTableIdForOrdersMerge() {
        return tableIdForOrdersMerge;
    }

    @Override
    public void setTableIdForOrdersMerge(long value) {
        // Any long is accepted; only 0 carries the no-table meaning.
        this.tableIdForOrdersMerge = value;
    }

    @Override
    public Long getReadyForPickupOrderId() {
        return readyForPickupOrderId;
    }

    @Override
    public void setReadyForPickupOrderId(Long value) {
        // Boxed, so null leaves the slot empty, unlike the primitive merge id.
        this.readyForPickupOrderId = value;
    }

    @Override
    public Integer getGuestsAmount() {
        return guestsAmount;
    }

    @Override
    public void setGuestsAmount(Integer value) {
        // Stored as given, so null and 0 stay distinct; unboxing null throws NullPointerException,
        // so readers check for null first.
        this.guestsAmount = value;
    }

    @Override
    public List<Long> getCurrentSessionUsers() {
        // Hands out the one final list; callers add and remove user ids through it, and no setter
        // exists to replace it.
        return currentSessionUsers;
    }

    @Override
    public Logo getMerchantLogo() {
        return merchantLogo;
    }

    @Override
    public void setMerchantLogo(Logo value) {
        // Keeps the Logo object as passed; nothing here loads or caches image data.
        this.merchantLogo = value;
    }

    @Override
    public XReportResponse getCurrentDetailedXReport() {
        return currentDetailedXReport;
    }

    @Override
    public void setCurrentDetailedXReport(XReportResponse value) {
        // The X and Z report slots are separate, so showing one report's details does not clear
        // the other.
        this.currentDetailedXReport = value;
    }

    @Override
    public ZReportResponse getCurrentDetailedZReport() {
        return currentDetailedZReport;
    }

    @Override
    public void setCurrentDetailedZReport(ZReportResponse value) {
        this.currentDetailedZReport = value;
    }

    @Override
    public RegistrationData getEnteredRegistrationData() {
        return enteredRegistrationData;
    }

    @Override
    public void setEnteredRegistrationData(RegistrationData value) {
        // Holds what was typed during registration as one object; it stays here until a setter
        // call replaces it.
        this.enteredRegistrationData = value;
    }

    @Override
    public ResetPassword getResetPassword() {
        return resetPassword;
    }

    @Override
    public void setResetPassword(ResetPassword value) {
        // Stored as given; the same object is returned to every reader.
        this.resetPassword = value;
    }

    @Override
    public UpdateInfoResponse getCurrentUpdateInfo() {
        return currentUpdateInfo;
    }

    @Override
    public void setCurrentUpdateInfo(UpdateInfoResponse value) {
        // Last update info set; a later response simply overwrites it.
        this.currentUpdateInfo = value;
    }
}
