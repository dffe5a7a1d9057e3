/*
 * Room row for the image table, keyed by file URI; rows with synced false await syncing.
 */
package saldo.auth.local.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image")
class Image(
  @PrimaryKey @ColumnInfo(name = "file_uri")
  val id: String,
  @ColumnInfo(name = "type")
  val type: String,
  @ColumnInfo(name = "synced")
  var synced: Boolean
)
