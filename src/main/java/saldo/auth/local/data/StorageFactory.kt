/*
 * Holds process-wide singletons for the three preference stores and the Room database, all created
 * by initStorage. Reading any lateinit field before that call throws
 * UninitializedPropertyAccessException. The database file DATABASE_NAME gets migrations chaining
 * version 1 up to 4, and Room runs each needed step when it opens an older file. The purchase
 * migrations rebuild the table by create, copy, drop and rename. That lets the new columns be NOT
 * NULL with no default, which SQLite's ADD COLUMN would not allow.
 */
package saldo.auth.local.data

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object StorageFactory {

    lateinit var database: Database
    lateinit var localStorage: LocalStorage
    lateinit var syncStorage: SyncStorage
    lateinit var deviceStorage: DeviceStorage

    /**
     * Must run before any field is read. Each call builds fresh objects. Room opens the file and
     * runs migrations on first use, not inside build().
     */
    fun initStorage(ctx: Context) {
        localStorage = LocalStorage(ctx)
        syncStorage = SyncStorage(ctx)
        deviceStorage = DeviceStorage(ctx)
        database = Room.databaseBuilder(ctx, Database::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
            .build()
    }

    /**
     * Version 1 to 2: keeps purchaseToken, sku and isSubscription from each row and fills the new
     * columns with placeholders.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `purchases_tmp` (" +
                    "`purchaseToken` TEXT NOT NULL, " +
                    "`isSentToSSO` INTEGER NOT NULL, " +
                    "`orderId` TEXT NOT NULL, " +
                    "`lastSentTime` INTEGER NOT NULL, " +
                    "`lastSentError` TEXT, " +
                    "`sku` TEXT NOT NULL, " +
                    "`isSubscription` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`purchaseToken`))"
            )
            // Copies every old row. A version 1 row with token t and sku s arrives as (t, 0, '',
            // 0, null, s, its isSubscription).
            database.execSQL(
                "INSERT INTO `purchases_tmp` (" +
                    "`purchaseToken`, " +
                    "`isSentToSSO`, " +
                    "`orderId`, " +
                    "`lastSentTime`, " +
                    "`lastSentError`, " +
                    "`sku`, " +
                    "`isSubscription`) " +
                    "SELECT " +
                    "`purchaseToken`, " +
                    "0, " +
                    "'', " +
                    " 0, " +
                    "null, " +
                    "`sku`, " +
                    "`isSubscription` " +
                    "FROM `purchases`"
            )
            // The old table must be dropped first, or renaming purchases_tmp to purchases would
            // clash with the existing name.
            database.execSQL("DROP TABLE purchases")
            database.execSQL("ALTER TABLE purchases_tmp RENAME TO purchases")
        }
    }

    /**
     * Version 2 to 3: adds isAcknowledged, price and currency to purchases.
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `purchases_tmp` (" +
                    "`purchaseToken` TEXT NOT NULL, " +
                    "`isSentToSSO` INTEGER NOT NULL, " +
                    "`orderId` TEXT NOT NULL, " +
                    "`lastSentTime` INTEGER NOT NULL, " +
                    "`lastSentError` TEXT, " +
                    "`sku` TEXT NOT NULL, " +
                    "`isSubscription` INTEGER NOT NULL, " +
                    "`isAcknowledged` INTEGER NOT NULL, " +
                    "`price` REAL NOT NULL, " +
                    "`currency` TEXT NOT NULL, " +
                    "PRIMARY KEY(`purchaseToken`))"
            )
            // Each copied row gets isAcknowledged 1, price 0 and an empty currency, alongside the
            // same placeholders used in 1 to 2.
            database.execSQL(
                "INSERT INTO `purchases_tmp` (" +
                    "`purchaseToken`, " +
                    "`isSentToSSO`, " +
                    "`orderId`, " +
                    "`lastSentTime`, " +
                    "`lastSentError`, " +
                    "`sku`, " +
                    "`isSubscription`, " +
                    "`isAcknowledged`, " +
                    "`price`, " +
                    "`currency`) " +
                    "SELECT " +
                    "`purchaseToken`, " +
                    "0, " +
                    "'', " +
                    " 0, " +
                    "null, " +
                    "`sku`, " +
                    "`isSubscription`, " +
                    "1, " +
                    "0, " +
                    "'' " +
                    "FROM `purchases`"
            )
            database.execSQL("DROP TABLE purchases")
            database.execSQL("ALTER TABLE purchases_tmp RENAME TO purchases")
        }
    }

    /**
     * Version 3 to 4 only adds the images table and leaves purchases alone. Its columns must match
     * the Image entity, which Room checks after migrating.
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `images` (" +
                "`id` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`synced` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
            )
        }
    }
}
