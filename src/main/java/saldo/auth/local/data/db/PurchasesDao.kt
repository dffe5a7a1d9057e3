/*
 * Room access to the purchase table, plus a check against the billing library's active purchases
 * that logs and deletes every stored row whose token no active purchase carries.
 */
package saldo.auth.local.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.billingclient.api.Purchase
import saldo.auth.AuthModuleCore
import saldo.auth.local.data.db.entities.LocalPurchase

@Dao
abstract class PurchasesDao {

  @Query("SELECT * FROM purchase")
  abstract fun getAllPurchases(): List<LocalPurchase>

  @Query("SELECT * FROM purchase WHERE sent_to_sso is 0")
  abstract fun shouldSendPurchasesToSSO(): Boolean

  /**
   * Saving a purchase with an existing token overwrites the stored row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun savePurchase(localPurchase: LocalPurchase)

  /**
   * Looks up by primary key and returns null when no row has the token.
   */
  @Query("SELECT * FROM purchase WHERE purchase_token = :purchaseToken")
  abstract fun getPurchase(purchaseToken: String): LocalPurchase?

  @Delete
  abstract fun deletePurchase(localPurchase: LocalPurchase)

  /**
   * Checks active purchases and removes local purchases that not exists in active purchases
   */
  fun checkActivePurchases(activePurchases: Collection<Purchase>) {
    // Matching is by purchase token alone; an empty collection makes every row inactive, so three
    // stored rows and no active purchases deletes all three.
    val notActivePurchases = getAllPurchases().filter { localPurchase: LocalPurchase ->
      activePurchases.none { activePurchase -> activePurchase.purchaseToken == localPurchase.purchaseToken }
    }
    AuthModuleCore.logInfo(
      "Billing: Expired purchases: ${notActivePurchases.joinToString { it.purchaseToken }}"
    )
    // Each row is deleted in its own call, after the tokens are logged.
    notActivePurchases.forEach { purchase -> deletePurchase(purchase) }
  }
}
