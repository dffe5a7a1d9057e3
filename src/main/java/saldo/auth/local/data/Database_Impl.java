/*
 * Room database for the auth module, with two tables, purchase and image, at schema version 4.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables
 * and notifies the registered callbacks. It then hands that callback to the configured SQLite
 * helper factory. The invalidation tracker watches both tables so observers learn of writes, and
 * the DAO getters lazily build one shared DAO each for the database's lifetime.
 */
package saldo.auth.local.data;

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

import saldo.auth.local.data.db.ImagesDao;
import saldo.auth.local.data.db.ImagesDao_Impl;
import saldo.auth.local.data.db.PurchasesDao;
import saldo.auth.local.data.db.PurchasesDao_Impl;

/**
 * Room implementation of Database, in the form Room's processor gives it: it creates and
 * validates the purchase and image tables of the entities and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Volatile, so the unlocked first read in purchasesDao sees a fully built instance made on
  // another thread.
  private volatile PurchasesDao _purchasesDao;

  private volatile ImagesDao _imagesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version; a file at another version goes through Room's migration handling
    // before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns match the LocalPurchase fields; purchase_token is the primary key, and only
        // last_sent_error may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`purchase_token` TEXT NOT NULL, `sent_to_sso` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `last_sent_time` INTEGER NOT NULL, `last_sent_error` TEXT, `sku` TEXT NOT NULL, `is_subs` INTEGER NOT NULL, `is_acknowledged` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchase_token`))");
        // One row per file_uri; synced holds 1 or 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`file_uri` TEXT NOT NULL, `type` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`file_uri`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which Room compares on later opens to spot a schema
        // that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c5a1e0d7f6b2a94e8c1d0b57a6f4e21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping both tables loses all stored purchases and images; callbacks are told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `image`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs only when the file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection and starts change tracking before the user callbacks run, so
        // they can already query.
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
        // Drops any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected purchase schema: each Column takes a name, a type, a not-null flag and a
        // primary-key position, so purchase_token has position 1 and the others 0.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(10);
        _columnsPurchase.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("sent_to_sso", new TableInfo.Column("sent_to_sso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("last_sent_time", new TableInfo.Column("last_sent_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("last_sent_error", new TableInfo.Column("last_sent_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("is_subs", new TableInfo.Column("is_subs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("is_acknowledged", new TableInfo.Column("is_acknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        // Reads the live table's columns, keys and indices from the open file to compare them with
        // the expected schema.
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          // A mismatch stops validation with both the expected and the found layouts; Room then
          // refuses to open the database and reports this message.
          return new RoomOpenHelper.ValidationResult(false, "purchase(saldo.auth.local.data.db.entities.LocalPurchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // The same check for image, run only after purchase has passed.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(3);
        _columnsImage.put("file_uri", new TableInfo.Column("file_uri", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "image");
        if (! _infoImage.equals(_existingImage)) {
          return new RoomOpenHelper.ValidationResult(false, "image(saldo.auth.local.data.db.entities.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // Both tables match, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c5a1e0d7f6b2a94e8c1d0b57a6f4e21", "9b0f2d6c41e87a3355c2e1f0a4d6b7c8");
    // configuration.name is the database file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory is taken from the configuration, which the Room builder supplies.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only the two base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase","image");
  }

  @Override
  public void clearAllTables() {
    // This call blocks, so it throws on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so neither table is cleared without the other.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchase`");
      _db.execSQL("DELETE FROM `image`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if a delete throws; the checkpoint writes the WAL
      // back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters; both report empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchasesDao.class, PurchasesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImagesDao.class, ImagesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PurchasesDao purchasesDao() {
    // Double-checked locking: the common path skips the lock, and the second check under the lock
    // keeps two threads from building two DAOs.
    if (_purchasesDao != null) {
      return _purchasesDao;
    } else {
      synchronized(this) {
        if(_purchasesDao == null) {
          _purchasesDao = new PurchasesDao_Impl(this);
        }
        return _purchasesDao;
      }
    }
  }

  @Override
  public ImagesDao imagesDao() {
    // The same lazy single-instance pattern as purchasesDao, locking on the same object.
    if (_imagesDao != null) {
      return _imagesDao;
    } else {
      synchronized(this) {
        if(_imagesDao == null) {
          _imagesDao = new ImagesDao_Impl(this);
        }
        return _imagesDao;
      }
    }
  }
}
