/*
 * Holds one process-wide Room database for ImReward rows, built lazily on the first open and then
 * handed to every caller; a class-level lock ensures that concurrent first opens produce a single
 * instance.
 */
package com.fennonia.net.dao.award

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fennonia.net.response.ImReward

@Database(entities = [ImReward::class], version = 2, exportSchema = false)
abstract class RewardDatabase : RoomDatabase() {

    abstract fun getRewardDao(): RewardDao?

    companion object {

        private var instance: RewardDatabase? = null

        private const val DATABASE_NAME = "db_data_im_reward"

        // Returns null while no instance exists and context is null, leaving instance unset so a
        // later call with a real context can still build it.
        fun openDb(context: Context?): RewardDatabase? {
            synchronized(RewardDatabase::class.java) {
                if (instance == null) {
                    instance = buildDatabase(context)
                }
                return instance
            }
        }

        private fun buildDatabase(context: Context?): RewardDatabase? {
            return context?.let {
                // A schema version change wipes and recreates the tables instead of migrating
                // them, and queries are allowed on the main thread.
                Room.databaseBuilder(
                    it, RewardDatabase::class.java,
                    DATABASE_NAME
                ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
            }
        }
    }
}
