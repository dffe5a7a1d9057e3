/*
 * Declares the Room reads and writes for orders and their items. Orders are looked up locally by
 * uid and matched to incoming data by remoteId. Rows with a non-null localOrderOperations are the
 * ones the unsynced queries return and the null-delete keeps. Reads marked @Transaction run their
 * SELECT inside one database transaction.
 */
package io.prirerel.pos.data.db.room.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;

import java.util.List;

/**
 * Orders and their items in Room; OrderDao_Impl holds the queries.
 */
@Dao
public abstract class OrderDao {

  /**
   * REPLACE removes a row with the same primary key and inserts the new one, so every column takes
   * the new value.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertOrders(List<OrderRoom> orderRooms);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertOrderItems(List<OrderItemRoom> orderItems);

  /**
   * Parameters bind by name, so their Java order does not matter; the id is compared with
   * remoteId, not uid.
   */
  @Query("UPDATE order_table SET deliveryRiderUsername = :deliveryRiderUsername, deliveryRiderName = :deliveryRiderName WHERE remoteId = :orderId")
  public abstract void updateOrderRider(long orderId, String deliveryRiderName, String deliveryRiderUsername);

  /**
   * All six curbside columns are overwritten together; passing null for a text argument clears
   * that column.
   */
  @Query("UPDATE order_table SET curbsideDinerInPlace = :dinerInPlace, curbsidePickupSlot = :slot, curbsideMake = :make, curbsideModel = :model, curbsideColour = :colour, curbsideNumberPlate = :numberPlate WHERE remoteId = :orderId")
  public abstract void updateCurbsideDinerInPlace(long orderId, boolean dinerInPlace, String slot, String make,
      String model, String colour, String numberPlate);

  @Query("DELETE FROM order_table WHERE uid=:orderUid")
  public abstract void deleteOrder(String orderUid);

  /**
   * Keeps only rows whose localOrderOperations is set and drops all others.
   */
  @Query("DELETE FROM order_table WHERE localOrderOperations IS NULL")
  public abstract void deleteOrdersWhereLocalOperationIsNull();

  /**
   * An empty list yields IN (), which SQLite accepts and which deletes nothing.
   */
  @Query("DELETE FROM order_table WHERE uid in (:uids)")
  public abstract void deleteOrders(List<String> uids);

  @Query("DELETE FROM order_table WHERE remoteId in (:remoteIds)")
  public abstract void deleteOrdersByRemoteIds(List<Long> remoteIds);

  @Transaction
  @Query("SELECT * FROM order_table WHERE uid =:orderUid")
  public abstract OrderRoom getOrderByUid(String orderUid);

  /**
   * If several orders share a businessDayNumber, only the first row is returned; no match gives
   * null.
   */
  @Transaction
  @Query("SELECT * FROM order_table WHERE businessDayNumber =:busDayNumber")
  public abstract OrderRoom getOrderByBusDayNumber(long busDayNumber);

  @Transaction
  @Query("SELECT * FROM order_table WHERE uid in (:uids)")
  public abstract List<OrderRoom> getOrdersByUids(List<String> uids);

  @Transaction
  @Query("SELECT * FROM order_table WHERE remoteId in (:remoteOrderIds)")
  public abstract List<OrderRoom> getOrdersByRemoteIds(List<Long> remoteOrderIds);

  @Transaction
  @Query("SELECT * FROM order_table WHERE orderStatus in (:statuses)")
  public abstract List<OrderRoom> getOrdersByStatuses(List<String> statuses);

  /**
   * Boxed Long overload: a null argument makes tableId = NULL, which matches no row, so the list
   * is empty. The primitive overload below is picked for a long argument.
   */
  @Transaction
  @Query("SELECT * FROM order_table WHERE tableId =:tableId")
  public abstract List<OrderRoom> getOrdersByTableId(Long tableId);

  @Query("SELECT * FROM order_table WHERE tableId = :tableId")
  public abstract List<OrderRoom> getOrdersByTableId(long tableId);

  /**
   * Without ORDER BY, which matching row LIMIT 1 returns is not fixed; no match gives null.
   */
  @Query("SELECT * FROM order_table WHERE orderStatus =:orderStatus LIMIT 1")
  public abstract OrderRoom getFirstOrderWithStatus(String orderStatus);

  @Query("SELECT * FROM order_table WHERE orderStatus in (:orderStatuses) LIMIT 1")
  public abstract OrderRoom getFirstOrderWithStatuses(List<String> orderStatuses);

  @Query("SELECT * FROM order_table WHERE selfServiceUserMobile =:selfServiceUserMobile LIMIT 1")
  public abstract OrderRoom getFirstOrderWithSelfServiceUserMobile(String selfServiceUserMobile);

  @Transaction
  @Query("SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL")
  public abstract List<OrderRoom> getUnsyncedOrders();

  @Query("SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL AND merchantId = :merchantId")
  public abstract List<OrderRoom> getUnsyncedOrdersByMerchantId(long merchantId);

  @Query("SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL LIMIT 1")
  public abstract OrderRoom getFirstUnsyncedOrder();

  @Query("SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL AND merchantId = :merchantId LIMIT 1")
  public abstract OrderRoom getFirstUnsyncedOrderByMerchantId(long merchantId);

  @Query("SELECT uid FROM order_table WHERE tableId = :tableId")
  public abstract List<String> getOrderIdsByTableId(long tableId);

  /**
   * Rows with a NULL orderStatus are excluded too, since NULL NOT IN (...) is not true.
   */
  @Query("SELECT uid FROM order_table WHERE tableId = :tableId and orderStatus not IN (:orderStatuses)")
  public abstract List<String> getOrderIdsByTableIdAndFilteringStatuses(long tableId, List<String> orderStatuses);

  /**
   * COUNT returns 0, never null, when no order has the status.
   */
  @Query("SELECT COUNT(*) FROM order_table WHERE orderStatus=:orderStatus")
  public abstract int getOrdersAmountByStatus(String orderStatus);

  @Query("SELECT lastActionUserHumanName FROM order_table WHERE uid = :orderUid LIMIT 1")
  public abstract String getLastActionUserNameByOrderUid(String orderUid);

  @Transaction
  @Query("SELECT * FROM order_item WHERE orderUid =:orderUid")
  public abstract List<OrderItemRoom> getOrderItemsByOrderUid(String orderUid);
}
