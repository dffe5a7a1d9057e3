/*
 * Implements HcSdkDatabase over SupportSQLite. createOpenHelper supplies creation, dropping and
 * schema checks for the two tables, createInvalidationTracker watches them, clearAllTables empties
 * them, and two lazily built DAOs serve reads and writes. RoomOpenHelper calls into the delegate:
 * createAllTables and onCreate for a new file, onValidateSchema to compare the tables on disk with
 * the entities, dropAllTables on a destructive migration, and onOpen once the database is ready.
 */
package com.synevik.library.repository.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.ChatStore;
import app.data.ChatStore_Impl;
import app.data.SessionStore;
import app.data.SessionStore_Impl;

/**
 * Room implementation of HcSdkDatabase, in the form Room's processor gives it: the drafts table
 * (DDraftMessage, one per chat) and the ratings table (RatingHistory, a knowledge-base article's
 * rating per customer).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HcSdkDatabase_Impl extends HcSdkDatabase {
  // Volatile, so the double-checked locking in the DAO getters sees a fully built instance from
  // any thread.
  private volatile ChatStore _chatStore;

  private volatile SessionStore _sessionStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 1, the version Room compares with the file's version when
    // deciding whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // chatId is the primary key, so a chat holds at most one draft row; text may be null, but
        // timestamp may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`chatId` INTEGER NOT NULL, `text` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`chatId`))");
        // left is the only primary-key column, so there is one row per rating id;
        // DRatingHistoryMapper fills left, top and right from the rating's id, article and type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ratings` (`left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `right` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, PRIMARY KEY(`left`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string stored here equals the one passed to RoomOpenHelper; on open the
        // helper compares the stored value with it to tell whether the schema on disk is the one
        // this code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7dede994b620f4de025480b3f107f146')");
      }

      // Drops both tables, then tells each registered callback about the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `drafts`");
        _db.execSQL("DROP TABLE IF EXISTS `ratings`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialized before the user callbacks run,
        // so their queries already go through a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with TableInfo.read from the file.
      // Any difference returns false with an expected/found message naming the entity class, and
      // Room then refuses to use the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDrafts = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, type, notNull, primary-key position (1 for chatId, 0 for
        // non-key columns) and no default value.
        _columnsDrafts.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrafts = new TableInfo("drafts", _columnsDrafts, _foreignKeysDrafts, _indicesDrafts);
        final TableInfo _existingDrafts = TableInfo.read(_db, "drafts");
        if (! _infoDrafts.equals(_existingDrafts)) {
          return new RoomOpenHelper.ValidationResult(false, "drafts(app.chat.draft.DDraftMessage).\n"
                  + " Expected:\n" + _infoDrafts + "\n"
                  + " Found:\n" + _existingDrafts);
        }
        final HashMap<String, TableInfo.Column> _columnsRatings = new HashMap<String, TableInfo.Column>(4);
        // Same layout for ratings: left holds primary-key position 1, and all four columns are NOT
        // NULL integers.
        _columnsRatings.put("left", new TableInfo.Column("left", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatings.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatings.put("right", new TableInfo.Column("right", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatings.put("bottom", new TableInfo.Column("bottom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRatings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRatings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRatings = new TableInfo("ratings", _columnsRatings, _foreignKeysRatings, _indicesRatings);
        final TableInfo _existingRatings = TableInfo.read(_db, "ratings");
        if (! _infoRatings.equals(_existingRatings)) {
          return new RoomOpenHelper.ValidationResult(false, "ratings(app.layout.RatingHistory).\n"
                  + " Expected:\n" + _infoRatings + "\n"
                  + " Found:\n" + _existingRatings);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7dede994b620f4de025480b3f107f146");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only drafts and ratings,
    // telling observers when writes change them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drafts","ratings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `drafts`");
      _db.execSQL("DELETE FROM `ratings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run in finally even if a delete failed; VACUUM is skipped
      // while an outer transaction is still open, because SQLite can't vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converters its implementation reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatStore.class, ChatStore_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionStore.class, SessionStore_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChatStore draftDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and inside
    // the lock it checks again, so this database builds only one ChatStore_Impl.
    if (_chatStore != null) {
      return _chatStore;
    } else {
      synchronized(this) {
        if(_chatStore == null) {
          _chatStore = new ChatStore_Impl(this);
        }
        return _chatStore;
      }
    }
  }

  @Override
  public SessionStore ratingDao() {
    // The same lazy, locked construction for the SessionStore returned as ratingDao.
    if (_sessionStore != null) {
      return _sessionStore;
    } else {
      synchronized(this) {
        if(_sessionStore == null) {
          _sessionStore = new SessionStore_Impl(this);
        }
        return _sessionStore;
      }
    }
  }
}
