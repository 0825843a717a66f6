/*
 * A Room database for the act table, reached through openDb as one process-wide instance. It
 * allows queries on the main thread. On a version change without a migration it drops and
 * recreates the table, losing the stored acts.
 */
package com.common.dot.act.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.common.dot.act.bean.Act

/**
 * 打点数据库 (table act)
 */
@Database(entities = [Act::class], version = 1, exportSchema = false)
abstract class ActDatabase : RoomDatabase() {

    abstract fun getActDao(): ActDao

    companion object {

        private var instance: ActDatabase? = null

        private const val DATABASE_NAME = "db_data_act"

        // Returns null while context is null and nothing is built yet.
        fun openDb(context: Context?): ActDatabase? {
            synchronized(ActDatabase::class.java) {
                // The check runs under the class lock, so concurrent callers build at most one
                // database. A null context leaves instance null, and the next call tries again.
                if (instance == null) {
                    instance = buildDatabase(context)
                }
                return instance
            }
        }

        private fun buildDatabase(context: Context?): ActDatabase? {
            return context?.let {
                Room.databaseBuilder(
                    it, ActDatabase::class.java,
                    DATABASE_NAME
                ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
            }
        }
    }
}
