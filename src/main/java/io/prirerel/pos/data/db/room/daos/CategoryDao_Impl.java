/*
 * Implements CategoryDao on Room's SQLite layer. The constructor prepares one insert adapter and
 * three reusable statements against the same RoomDatabase. Each write method binds its arguments,
 * runs inside a transaction and hands the statement back, while getCategories maps cursor rows
 * onto new CategoryRoom objects. The workingHours column is the only one passed through a
 * converter: it becomes JSON on the way in and a map again on the way out, so insert and read must
 * use the same WorkingHoursConventer format.
 */
package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.prirerel.pos.data.db.room.conventers.WorkingHoursConventer;
import io.prirerel.pos.data.db.room.entities.inventory.CategoryRoom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl extends CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CategoryRoom> __insertionAdapterOfCategoryRoom;

  // One converter instance serves both the insert binding and the row mapping in getCategories.
  private final WorkingHoursConventer __workingHoursConventer = new WorkingHoursConventer();

  // Each SharedSQLiteStatement compiles its SQL once and is borrowed with acquire and returned
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCategoryNameAndStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategories;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryRoom = new EntityInsertionAdapter<CategoryRoom>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions 1 to 5 below; productsAmount is absent
        // because the entity marks it @Ignore.
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`orderNumber`,`status`,`workingHours`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryRoom value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getOrderNumber());
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        // A null map stays null through the converter and is stored as SQL NULL rather than the
        // text null.
        final String _tmp = __workingHoursConventer.fromWorkingHours(value.getWorkingHours());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfUpdateCategoryNameAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE category SET name = ?, status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  @Override
  public void insertCategories(final List<CategoryRoom> categories) {
    // Room's guard that throws when a blocking call runs on a coroutine context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: a failure on any row skips setTransactionSuccessful,
    // so endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryRoom.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategoryNameAndStatus(final long id, final String name, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategoryNameAndStatus.acquire();
    // Binding follows the SQL, not the parameter list: name is ?1, status ?2 and id ?3, so a call
    // with (7, "Drinks", "s") binds "Drinks", "s", 7.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally so the borrowed statement returns to the pool even when the update
      // throws.
      __preparedStmtOfUpdateCategoryNameAndStatus.release(_stmt);
    }
  }

  @Override
  public void deleteCategory(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategory.release(_stmt);
    }
  }

  @Override
  public void deleteCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategories.release(_stmt);
    }
  }

  @Override
  public List<CategoryRoom> getCategories() {
    // Rows with equal orderNumber come back in an order SQLite does not fix.
    final String _sql = "SELECT * FROM category ORDER BY orderNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if the table lacks a column, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingHours");
      final List<CategoryRoom> _result = new ArrayList<CategoryRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryRoom _item = new CategoryRoom();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // SQL NULL is mapped explicitly to a Kotlin null for each nullable text column.
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        // orderNumber is read as a plain int, so a NULL there would read as 0.
        _item.setOrderNumber(_cursor.getInt(_cursorIndexOfOrderNumber));
        _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
        final String _tmp = _cursor.isNull(_cursorIndexOfWorkingHours) ? null : _cursor.getString(_cursorIndexOfWorkingHours);
        _item.setWorkingHours(__workingHoursConventer.toWorkingHours(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws, for
      // example on malformed working hours JSON.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
