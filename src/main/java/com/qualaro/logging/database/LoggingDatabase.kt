/*
 * Defines a Room database of logging entities and hands out one shared instance, which is built on
 * the first request and reused after that.
 */
package com.qualaro.logging.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import logging.LoggingDao
import logging.LoggingEntity

@Database(entities = [LoggingEntity::class], version = 1, exportSchema = false)
abstract class LoggingDatabase : RoomDatabase() {

    abstract fun eventDao(): LoggingDao

    companion object Provider {
        @Volatile
        private var instance: LoggingDatabase? = null

        fun getDatabase(context: Context): LoggingDatabase {
            return synchronized(this) {
                // The null check runs inside the lock, so concurrent first calls build only one
                // database. A schema version change without a migration drops and recreates the
                // tables.
                instance ?: Room.databaseBuilder(context.applicationContext, LoggingDatabase::class.java, "logging_database")
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
        }
    }
}
