/*
 * Provides one shared Room database for the log entity tables, built lazily under a lock on the
 * first request. getInstance fixes the file name and path from the first name it receives. The DAO
 * getters give access to each table, and Date fields are stored through LogConverters.
 */
package com.alratia.myloglibrary;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alratia.myloglibrary.dao.LogBugInfoDao;
import com.alratia.myloglibrary.dao.LogDeleteInfoDao;
import com.alratia.myloglibrary.dao.LogDevInfoDao;
import com.alratia.myloglibrary.dao.LogOperatorInfoDao;
import com.alratia.myloglibrary.dao.LogRecordInfoDao;
import com.alratia.myloglibrary.dao.LogRunInfoDao;
import com.alratia.myloglibrary.dao.LogSetInfoDao;
import com.alratia.myloglibrary.orm.LogBugInfo;
import com.alratia.myloglibrary.orm.LogDeleteInfo;
import com.alratia.myloglibrary.orm.LogDevInfo;
import com.alratia.myloglibrary.orm.LogOperatorInfo;
import com.alratia.myloglibrary.orm.LogRecordInfo;
import com.alratia.myloglibrary.orm.LogRunInfo;
import com.alratia.myloglibrary.orm.LogSetInfo;

@Database(entities = {LogBugInfo.class, LogDevInfo.class, LogSetInfo.class, LogOperatorInfo.class, LogRecordInfo.class, LogDeleteInfo.class, LogRunInfo.class},version = 1)
@TypeConverters({LogConverters.class})
public abstract class LogRoomDb extends RoomDatabase {

    // Set only inside the first getInstance call, so both stay null until then and keep the first
    // caller's values afterward.
    private static String dbFileName;
    private static String dbFilePath;

    public abstract LogBugInfoDao getBugDao();
    public abstract LogDevInfoDao getDevDao();
    public abstract LogSetInfoDao getSetDao();
    public abstract LogOperatorInfoDao getOperatorDao();
    public abstract LogRecordInfoDao getRecordDao();
    public abstract LogDeleteInfoDao getDeleteDao();
    public abstract LogRunInfoDao getRunDao();

    private static LogRoomDb INSTANCE ;
    private static final Object lock = new Object();

    // Concurrent calls take turns on lock, so at most one builder runs; once INSTANCE is set, the
    // Context and DBName of later calls are not used.
    public static LogRoomDb getInstance(Context context, String DBName){
        synchronized (lock){
            if (INSTANCE == null){
                // Only spaces become underscores, e.g. "Field Log" gives "Field_Log.db"; other
                // characters pass through unchanged.
                dbFileName = DBName.replace(" ","_") + ".db";
                // The application context is used so the singleton does not keep an Activity
                // alive; getDatabasePath places the name in the app's databases directory.
                dbFilePath = context.getApplicationContext().getDatabasePath(dbFileName).getAbsolutePath();
                INSTANCE = Room.databaseBuilder(
                        context.getApplicationContext(),
                        LogRoomDb.class,
                        dbFileName)
                        .addMigrations(MIGRATION_1_2)
                        .build();
            }
            return INSTANCE;
        }
    }

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    // Returns the full path of the database file, and null before getInstance has run.
    public String getDbFilePath(){
        return dbFilePath;
    }
}
