/*
 * Room database holding the sendText table, opened once per process and shared through openDb; a
 * schema version change drops stored rows instead of migrating them.
 */
package com.fennonia.net.dao.send

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 文本数据库
 */
@Database(entities = [SendText::class], version = 1, exportSchema = false)
abstract class SendTextDatabase : RoomDatabase() {

    abstract val sendTextDao: SendTextDao?

    companion object {

        private var instance: SendTextDatabase? = null

        private const val DATABASE_NAME = "db_data_send_text"

        private fun buildDatabase(context: Context?): SendTextDatabase? {
            return context?.let {
                Room.databaseBuilder(it, SendTextDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
        }

        fun openDb(context: Context?): SendTextDatabase? {
            synchronized(SendTextDatabase::class.java) {
                // A null context builds nothing and leaves instance null, so a later call with a
                // context can still open it; the lock stops two threads building twice.
                instance = instance ?: buildDatabase(context)
                return instance
            }
        }
    }
}
