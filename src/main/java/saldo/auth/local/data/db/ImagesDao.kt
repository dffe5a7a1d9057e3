/*
 * Room access to the image table: put inserts or overwrites by file URI and returns the row id.
 */
package saldo.auth.local.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import saldo.auth.local.data.db.entities.Image

@Dao
abstract class ImagesDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun put(image: Image): Long

  @Delete
  abstract fun delete(image: Image): Int

  /**
   * Returns the images still marked unsynced, whose Boolean is stored as 0.
   */
  @Query("SELECT * FROM image WHERE synced = 0")
  abstract fun getFilesForSync(): List<Image>
}
