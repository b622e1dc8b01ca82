/*
 * Maps Date to epoch milliseconds and back for Room, and a null on either side stays null.
 */
package id.co.evdavel.kios.data.db

import androidx.room.TypeConverter

import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
