/*
 * Declares the Room database holding the DDraftMessage and RatingHistory tables and builds it
 * either in memory or as the file hc.sdk.database.
 */
package com.synevik.library.repository.storage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chat.draft.DDraftMessage
import app.data.ChatStore
import app.data.SessionStore
import app.layout.RatingHistory

@Database(entities = [DDraftMessage::class, RatingHistory::class], version = 1, exportSchema = false)
abstract class HcSdkDatabase : RoomDatabase() {

    abstract fun draftDao(): ChatStore
    abstract fun ratingDao(): SessionStore

    companion object {
        fun create(context: Context, useInMemory: Boolean): HcSdkDatabase {
            val databaseBuilder = if (useInMemory) {
                // An in-memory database keeps nothing once it is closed.
                Room.inMemoryDatabaseBuilder(context, HcSdkDatabase::class.java)
            } else {
                Room.databaseBuilder(context, HcSdkDatabase::class.java, "hc.sdk.database")
            }
            // When the stored version differs and no migration exists,
            // fallbackToDestructiveMigration drops and recreates the tables, losing saved rows
            // instead of failing to open.
            return databaseBuilder
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
