/*
 * Room database holding the LocalPurchase and Image entity tables at schema version
 * DATABASE_VERSION; Room generates the bodies of both DAO accessors.
 */
package saldo.auth.local.data

import androidx.room.RoomDatabase
import saldo.auth.local.data.db.ImagesDao
import saldo.auth.local.data.db.PurchasesDao
import saldo.auth.local.data.db.entities.Image
import saldo.auth.local.data.db.entities.LocalPurchase

@androidx.room.Database(
    entities = [
        LocalPurchase::class, Image::class
    ],
    version = DATABASE_VERSION
)
abstract class Database : RoomDatabase() {
    abstract fun purchasesDao(): PurchasesDao
    abstract fun imagesDao(): ImagesDao
}
