/*
 * Lets Room store Date fields as epoch-millisecond Long columns and read them back, mapping null
 * to null in both directions.
 */
package com.alratia.myloglibrary;

import androidx.room.TypeConverter;

import java.util.Date;

public class LogConverters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {

        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {

        return date == null ? null : date.getTime();
    }

}
