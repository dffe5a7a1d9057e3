/*
 * Room DAO for the purchase table, keyed by purchase_token. savePurchase inserts or replaces a
 * whole row, and deletePurchase removes a row by token. The reads return all rows, one row by
 * token, or whether any row has sent_to_sso 0. Row reads map through readLocalPurchase by column
 * name, and each write runs in its own transaction.
 */
package saldo.auth.local.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import saldo.auth.local.data.db.entities.LocalPurchase;

/**
 * Room implementation of PurchasesDao, in the form Room's processor gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchasesDao_Impl extends PurchasesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalPurchase> __insertionAdapterOfLocalPurchase;

  private final EntityDeletionOrUpdateAdapter<LocalPurchase> __deletionAdapterOfLocalPurchase;

  public PurchasesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes savePurchase an upsert: saving a purchase again with sent_to_sso set
    // replaces the stored row that has the same token.
    this.__insertionAdapterOfLocalPurchase = new EntityInsertionAdapter<LocalPurchase>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `purchase` (`purchase_token`,`sent_to_sso`,`order_id`,`last_sent_time`,`last_sent_error`,`sku`,`is_subs`,`is_acknowledged`,`price`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPurchase value) {
        // Ten positions in the query's column order; a null string is bound as NULL, which every
        // NOT NULL column other than last_sent_error rejects.
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
        final int _tmp;
        // Flags go in as 1 or 0, which the sent_to_sso is 0 filter depends on.
        _tmp = value.isSentToSSO() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        // last_sent_time and price are bound directly, with no null branch.
        stmt.bindLong(4, value.getLastSentTime());
        if (value.getLastSentError() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastSentError());
        }
        if (value.getSku() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSku());
        }
        final int _tmp_1;
        _tmp_1 = value.isSubscription() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAcknowledged() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindDouble(9, value.getPrice());
        if (value.getCurrency() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrency());
        }
      }
    };
    this.__deletionAdapterOfLocalPurchase = new EntityDeletionOrUpdateAdapter<LocalPurchase>(__db) {
      @Override
      public String createQuery() {
        // This matches by token only; the other fields of the passed purchase are ignored.
        return "DELETE FROM `purchase` WHERE `purchase_token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPurchase value) {
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
      }
    };
  }

  @Override
  public void savePurchase(final LocalPurchase localPurchase) {
    // This write blocks, and Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert, unlike put in the image DAO, discards the rowid.
      __insertionAdapterOfLocalPurchase.insert(localPurchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchase(final LocalPurchase localPurchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a token that is not stored changes nothing and raises no error.
      __deletionAdapterOfLocalPurchase.handle(localPurchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalPurchase> getAllPurchases() {
    // There is no ORDER BY, so callers get the rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM purchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count; an empty table gives an empty list.
      final List<LocalPurchase> _result = new ArrayList<LocalPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Column indices are looked up again for every row inside readLocalPurchase.
        _result.add(readLocalPurchase(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean shouldSendPurchasesToSSO() {
    // Returns false when no row has sent_to_sso 0; only the first matching row is read.
    final String _sql = "SELECT * FROM purchase WHERE sent_to_sso is 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled statement are released even if reading throws.
      _statement.release();
    }
  }

  @Override
  public LocalPurchase getPurchase(final String purchaseToken) {
    // purchase_token is the primary key, so at most one row matches.
    final String _sql = "SELECT * FROM purchase WHERE purchase_token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token binds NULL, and = NULL matches no row in SQL, so the result is null.
    if (purchaseToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseToken);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LocalPurchase _result;
      // Null when the token is not stored.
      if(_cursor.moveToFirst()) {
        _result = readLocalPurchase(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by the list read and the single-row read; every column is required, so a missing one
  // throws rather than giving a default.
  private static LocalPurchase readLocalPurchase(final Cursor _cursor) {
    final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
    final int _cursorIndexOfIsSentToSSO = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_sso");
    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
    final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sent_time");
    final int _cursorIndexOfLastSentError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sent_error");
    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
    final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subs");
    final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acknowledged");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
    final String _tmpPurchaseToken;
    if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
      _tmpPurchaseToken = null;
    } else {
      _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
    }
    // Any nonzero integer reads as true for all three flag columns.
    final boolean _tmpIsSentToSSO = _cursor.getInt(_cursorIndexOfIsSentToSSO) != 0;
    final String _tmpOrderId;
    if (_cursor.isNull(_cursorIndexOfOrderId)) {
      _tmpOrderId = null;
    } else {
      _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
    }
    final long _tmpLastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
    final String _tmpLastSentError;
    if (_cursor.isNull(_cursorIndexOfLastSentError)) {
      _tmpLastSentError = null;
    } else {
      _tmpLastSentError = _cursor.getString(_cursorIndexOfLastSentError);
    }
    final String _tmpSku;
    if (_cursor.isNull(_cursorIndexOfSku)) {
      _tmpSku = null;
    } else {
      _tmpSku = _cursor.getString(_cursorIndexOfSku);
    }
    final boolean _tmpIsSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0;
    final boolean _tmpIsAcknowledged = _cursor.getInt(_cursorIndexOfIsAcknowledged) != 0;
    final double _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
    final String _tmpCurrency;
    if (_cursor.isNull(_cursorIndexOfCurrency)) {
      _tmpCurrency = null;
    } else {
      _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
    }
    // Argument order must follow the LocalPurchase constructor; swapping neighbours of the same
    // type, such as the two adjacent flags, would compile and mix them up without any error.
    return new LocalPurchase(_tmpPurchaseToken,_tmpIsSentToSSO,_tmpOrderId,_tmpLastSentTime,_tmpLastSentError,_tmpSku,_tmpIsSubscription,_tmpIsAcknowledged,_tmpPrice,_tmpCurrency);
  }

  // Empty: no column here needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
