/*
 * Generic Room insert and delete; save replaces any existing row whose primary key conflicts.
 */
package app.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface CrudStore<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(item: T)
    @Delete
    suspend fun delete(item: T)
}
