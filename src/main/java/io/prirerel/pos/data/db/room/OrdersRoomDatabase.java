package io.prirerel.pos.data.db.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.prirerel.pos.data.db.room.daos.CategoryDao;
import io.prirerel.pos.data.db.room.daos.OrderDao;
import io.prirerel.pos.data.db.room.daos.ProductDao;
import io.prirerel.pos.data.db.room.daos.TableDao;
import io.prirerel.pos.data.db.room.entities.inventory.CategoryRoom;
import io.prirerel.pos.data.db.room.entities.inventory.ProductRoom;
import io.prirerel.pos.data.db.room.entities.inventory.TableRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;

/**
 * Room database of orders, tables, categories and products; OrdersRoomDatabase_Impl builds it.
 */
@Database(entities = {OrderRoom.class, OrderItemRoom.class, TableRoom.class, CategoryRoom.class, ProductRoom.class}, version = 21902, exportSchema = false)
public abstract class OrdersRoomDatabase extends RoomDatabase {

  public static final String DATABASE_NAME = "orders_room_database";

  /**
   * The app's one database file. Main-thread queries are allowed, since several callers block on
   * reads from the main thread. A higher schema version needs a migration: the file holds orders
   * not yet synced, which the backend cannot refill. Only a downgrade drops the local copy.
   */
  public static OrdersRoomDatabase build(Context context) {
    return Room.databaseBuilder(context, OrdersRoomDatabase.class, DATABASE_NAME)
        .allowMainThreadQueries()
        .fallbackToDestructiveMigrationOnDowngrade()
        .build();
  }

  public abstract OrderDao orderDao();

  public abstract TableDao tableDao();

  public abstract CategoryDao categoryDao();

  public abstract ProductDao productDao();
}
