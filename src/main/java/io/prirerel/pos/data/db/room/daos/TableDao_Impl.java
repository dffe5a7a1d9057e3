/*
 * Implements TableDao on Room's SQLite layer. Writes run in a transaction, either through an
 * insert adapter or through one of two reusable delete statements acquired and released around
 * each call. Every read except getZones builds a RoomSQLiteQuery, binds its arguments and passes
 * it to the private query helper. That helper maps every column by name onto TableRoom and
 * releases the query, so callers must not touch the statement afterwards. getTable reuses that
 * list mapping and keeps only the first row.
 */
package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.prirerel.pos.data.db.room.entities.inventory.TableRoom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TableDao_Impl extends TableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TableRoom> __insertionAdapterOfTableRoom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTables;

  public TableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableRoom = new EntityInsertionAdapter<TableRoom>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes the row with the same id first, so a later insert overwrites every
        // column, capacityUsed included.
        return "INSERT OR REPLACE INTO `table` (`id`,`merchantId`,`tableNo`,`zone`,`capacity`,`updatedDate`,`capacityUsed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableRoom value) {
        // id is a primitive and always bound; the six nullable columns below bind SQL NULL when
        // the field is null.
        stmt.bindLong(1, value.getId());
        if (value.getMerchantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMerchantId());
        }
        if (value.getTableNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTableNo());
        }
        if (value.getZone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZone());
        }
        if (value.getCapacity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCapacity());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdatedDate());
        }
        if (value.getCapacityUsed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCapacityUsed());
        }
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `table` WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTables = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `table`";
        return _query;
      }
    };
  }

  @Override
  public void insertTables(final List<TableRoom> tables) {
    // Throws if a blocking call is made from a coroutine context that inherited a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is bound and executed in turn inside one transaction; one failing row
      // rolls back all of them.
      __insertionAdapterOfTableRoom.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTable(final long id) {
    __db.assertNotSuspendingTransaction();
    // Borrowing the shared statement must pair with release in finally, or later calls compile a
    // fresh copy each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public void deleteTables() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTables.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTables.release(_stmt);
    }
  }

  @Override
  public List<TableRoom> getTables() {
    final String _sql = "SELECT * FROM `table`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  @Override
  public List<TableRoom> getTablesByZone(final String zone) {
    final String _sql = "SELECT * FROM `table` WHERE zone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zone binds NULL, and zone = NULL is never true, so the call returns an empty list
    // rather than the tables without a zone.
    if (zone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zone);
    }
    return query(_statement);
  }

  @Override
  public List<TableRoom> getTablesByIds(final List<Long> ids) {
    // The IN list is built per call: for ids [4, 9] the SQL becomes SELECT * FROM `table` WHERE id
    // in (?,?) with 2 arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `table` WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments precede the list, hence 0 plus the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are numbered from 1 in list order, and a null element binds NULL and matches no
    // row. An empty list gives in (), which SQLite accepts and which returns nothing.
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return query(_statement);
  }

  @Override
  public TableRoom getTable(final long id) {
    final String _sql = "SELECT * FROM `table` WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // LIMIT 1 keeps the list to at most one element; an empty result becomes null.
    final List<TableRoom> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<String> getZones() {
    // DISTINCT folds all NULL zones into one row, so the result can hold a single null entry.
    final String _sql = "SELECT DISTINCT zone FROM `table`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects one column, so index 0 is used directly instead of a lookup by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a SELECT * on `table` and maps every row onto a TableRoom; releases the query.
  private List<TableRoom> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once per query and throw if a column is missing, before any
      // row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfTableNo = CursorUtil.getColumnIndexOrThrow(_cursor, "tableNo");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCapacityUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityUsed");
      // Capacity comes from the cursor count, so the list is sized to the exact number of rows.
      final List<TableRoom> _result = new ArrayList<TableRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableRoom _item = new TableRoom();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // Each nullable column is checked with isNull first, because getLong and getInt read SQL
        // NULL as 0, which would look like a real value.
        _item.setMerchantId(_cursor.isNull(_cursorIndexOfMerchantId) ? null : _cursor.getLong(_cursorIndexOfMerchantId));
        _item.setTableNo(_cursor.isNull(_cursorIndexOfTableNo) ? null : _cursor.getString(_cursorIndexOfTableNo));
        _item.setZone(_cursor.isNull(_cursorIndexOfZone) ? null : _cursor.getString(_cursorIndexOfZone));
        _item.setCapacity(_cursor.isNull(_cursorIndexOfCapacity) ? null : _cursor.getInt(_cursorIndexOfCapacity));
        _item.setUpdatedDate(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getLong(_cursorIndexOfUpdatedDate));
        _item.setCapacityUsed(_cursor.isNull(_cursorIndexOfCapacityUsed) ? null : _cursor.getInt(_cursorIndexOfCapacityUsed));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to the pool happen even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
