/*
 * Stores RatingHistory rows in the ratings table and looks them up by two of their columns: the
 * caller's chatId is matched against `top` and the second argument against `bottom`. saveRating
 * writes inside a Room transaction; fetchRating returns the whole first matching row or null, and
 * fetchRatingId returns only its `left` value, or 0.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.layout.RatingHistory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SessionStore (the ratings table), in the form Room's processor gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionStore_Impl implements SessionStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RatingHistory> __insertionAdapterOfRatingHistory;

  public SessionStore_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRatingHistory = new EntityInsertionAdapter<RatingHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a key overwrite the stored one rather than
        // failing.
        return "INSERT OR REPLACE INTO `ratings` (`left`,`top`,`right`,`bottom`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RatingHistory value) {
        // Bind positions follow the column order of the query above: left, top, right, bottom.
        stmt.bindLong(1, value.getLeft());
        stmt.bindLong(2, value.getTop());
        stmt.bindLong(3, value.getRight());
        stmt.bindLong(4, value.getBottom());
      }
    };
  }

  @Override
  public Object saveRating(final RatingHistory rating, final Continuation<? super Unit> continuation) {
    // Runs in a transaction on a coroutine; endTransaction in finally rolls back if insert throws
    // before setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRatingHistory.insert(rating);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object fetchRating(final int chatId, final int sessionId, final Continuation<? super RatingHistory> continuation) {
    final String _sql = "SELECT * FROM ratings WHERE `top` = ? AND `bottom` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // chatId goes to the `top` placeholder and sessionId to `bottom`, in the order they appear in
    // the SQL.
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RatingHistory>() {
      @Override
      public RatingHistory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfRight = CursorUtil.getColumnIndexOrThrow(_cursor, "right");
          final int _cursorIndexOfBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom");
          final RatingHistory _result;
          // Only the first matching row is read; with none the result is null.
          if(_cursor.moveToFirst()) {
            _result = new RatingHistory(_cursor.getInt(_cursorIndexOfLeft), _cursor.getInt(_cursorIndexOfTop), _cursor.getInt(_cursorIndexOfRight), _cursor.getInt(_cursorIndexOfBottom));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object fetchRatingId(final int chatId, final int limit, final Continuation<? super Integer> continuation) {
    // The single selected column is why the value is read at index 0 below rather than by name.
    final String _sql = "SELECT `left` FROM ratings WHERE `top` = ? AND `bottom` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // The parameter named limit is bound to `bottom`, as sessionId is in fetchRating.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            // No matching row also gives 0, so callers see the same value as for a stored 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Room asks for this list; it is empty because these queries use no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
