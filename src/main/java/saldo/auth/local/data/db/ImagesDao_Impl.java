/*
 * Room DAO for the image table. put inserts or replaces a row by file_uri, delete removes a row by
 * file_uri, and getFilesForSync lists the rows not yet synced. Each write runs in its own
 * transaction on the shared database. All calls block, and Room rejects them on the main thread
 * unless the database allows it.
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

import saldo.auth.local.data.db.entities.Image;

/**
 * Room implementation of ImagesDao, in the form Room's processor gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImagesDao_Impl extends ImagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

  private final EntityDeletionOrUpdateAdapter<Image> __deletionAdapterOfImage;

  public ImagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a second put with the same file_uri replaces the old row, for
    // example to set synced to 1.
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `image` (`file_uri`,`type`,`synced`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        // Positions follow the column list above; a null id or type is bound as NULL, which the
        // NOT NULL columns reject.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, which matches the synced = 0 filter in getFilesForSync.
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfImage = new EntityDeletionOrUpdateAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the type and synced values of the passed image do not matter.
        return "DELETE FROM `image` WHERE `file_uri` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public long put(final Image image) {
    // These blocking calls must not run inside a suspending transaction, which Room checks here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row, not its file_uri key.
      long _result = __insertionAdapterOfImage.insertAndReturnId(image);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Image image) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 1 for a stored file_uri, 0 when none matched.
      _total +=__deletionAdapterOfImage.handle(image);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Image> getFilesForSync() {
    final String _sql = "SELECT * FROM image WHERE synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the SELECT * column order does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is sized to the row count; no rows give an empty list, never null.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Any nonzero value reads as synced, though the filter already limits rows to 0.
        final boolean _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
        _item = new Image(_tmpId,_tmpType,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
