/*
 * Declares the Room database over the WidgetTimer table. getInstance builds it on the first call
 * under a lock and returns the stored instance after that, so all callers share one.
 */
package com.qualaro.robin.kotlin.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.widget.data.WidgetTimer
import app.widget.data.WidgetTimerDao

@Database(entities = [WidgetTimer::class], version = 1, exportSchema = false)
abstract class RobinDatabase : RoomDatabase() {

    abstract fun widgetTimerDao(): WidgetTimerDao

    companion object {
        @Volatile
        private var instance: RobinDatabase? = null

        /** Returns the app's single database, built on first call from the application context. */
        fun getInstance(context: Context): RobinDatabase {
            return synchronized(this) {
                // Uses the application context so that the shared instance holds no Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, RobinDatabase::class.java, "robin_database")
                    .build().also { instance = it }
            }
        }
    }
}
