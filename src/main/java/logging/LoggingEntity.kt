package logging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One logged event, kept as the JSON body that is later posted; ids grow in the order events are
 * logged.
 */
@Entity(tableName = "events")
data class LoggingEntity(

    @ColumnInfo(name = "event")
    val event: String,

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
