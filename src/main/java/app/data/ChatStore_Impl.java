/*
 * Reads and writes drafts rows for ChatStore: save and delete run their adapter inside a Room
 * transaction on a coroutine, fetchDraft reads one chat's row once, and observeLastDraft gives
 * LiveData that re-runs its query whenever the drafts table changes. Both readers map a row
 * through read, which looks columns up by name.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.chat.draft.DDraftMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ChatStore (the drafts table), in the form Room's processor gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatStore_Impl implements ChatStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DDraftMessage> __insertionAdapterOfDDraftMessage;

  private final EntityDeletionOrUpdateAdapter<DDraftMessage> __deletionAdapterOfDDraftMessage;

  public ChatStore_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDDraftMessage = new EntityInsertionAdapter<DDraftMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a save that conflicts with an existing row's key overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `drafts` (`chatId`,`text`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DDraftMessage value) {
        stmt.bindLong(1, value.getChatId());
        // A null draft text is stored as SQL NULL, and read turns it back into null.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfDDraftMessage = new EntityDeletionOrUpdateAdapter<DDraftMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches by chatId alone, so the item's text and timestamp play no part in what is
        // deleted.
        return "DELETE FROM `drafts` WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DDraftMessage value) {
        stmt.bindLong(1, value.getChatId());
      }
    };
  }

  @Override
  public Object save(final DDraftMessage item, final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction; the Object return
    // and Continuation parameter are how a Kotlin suspend function looks from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDDraftMessage.insert(item);
          // If insert throws, this is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DDraftMessage item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDDraftMessage.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<DDraftMessage> observeLastDraft() {
    final String _sql = "SELECT * FROM drafts ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is acquired once and reused on every re-run, so it is released only in
    // finalize rather than after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drafts"}, false, new Callable<DDraftMessage>() {
      @Override
      public DDraftMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields null rather than an exception.
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object fetchDraft(final int chatId, final Continuation<? super DDraftMessage> continuation) {
    final String _sql = "SELECT * FROM drafts WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A cancelled coroutine cancels the query through this signal; the statement is single-use,
    // released in finally after the one run.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DDraftMessage>() {
      @Override
      public DDraftMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  private static DDraftMessage read(Cursor _cursor) {
    // getColumnIndexOrThrow fails on a cursor lacking any of the three columns, so read serves
    // only queries that return whole rows.
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final String _tmpText;
    if (_cursor.isNull(_cursorIndexOfText)) {
      _tmpText = null;
    } else {
      _tmpText = _cursor.getString(_cursorIndexOfText);
    }
    // chatId is read as an int, matching the int that fetchDraft binds.
    return new DDraftMessage(_cursor.getInt(_cursorIndexOfChatId), _tmpText, _cursor.getLong(_cursorIndexOfTimestamp));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
