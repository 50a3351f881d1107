/*
 * Room access to the events table: inserts one event and reads all of them back in id order.
 */
package logging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LoggingDao {
    @Insert
    fun insert(event: LoggingEntity)

    @Query("SELECT * FROM events ORDER BY id")
    fun getAll(): List<LoggingEntity>
}
