/*
 * Room row for one billing purchase, keyed by purchase token, so saving the same token again
 * replaces it. The sent_to_sso, last_sent_time and last_sent_error columns record sending it to
 * SSO.
 */
package saldo.auth.local.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchase")
data class LocalPurchase(
  @PrimaryKey @ColumnInfo(name = "purchase_token") val purchaseToken: String,
  @ColumnInfo(name = "sent_to_sso") var isSentToSSO: Boolean,
  @ColumnInfo(name = "order_id") var orderId: String,
  @ColumnInfo(name = "last_sent_time") var lastSentTime: Long,
  @ColumnInfo(name = "last_sent_error") var lastSentError: String?,
  @ColumnInfo(name = "sku") var sku: String, //product id or subs id
  @ColumnInfo(name = "is_subs") var isSubscription: Boolean,
  @ColumnInfo(name = "is_acknowledged") var isAcknowledged: Boolean,
  @ColumnInfo(name = "price") val price: Double,
  @ColumnInfo(name = "currency") val currency: String
)
