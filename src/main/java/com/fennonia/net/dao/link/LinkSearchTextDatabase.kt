/*
 * Keeps a single lazily built Room database for search texts that is shared by all callers, and
 * the class-level lock ensures that concurrent first opens yield one instance.
 */
package com.fennonia.net.dao.link

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LinkSearchText::class], version = 1, exportSchema = false)
abstract class LinkSearchTextDatabase : RoomDatabase() {

    abstract fun getLinkSearchTextDao(): LinkSearchTextDao?

    companion object {

        private var instance: LinkSearchTextDatabase? = null

        private const val DATABASE_NAME = "db_data_link_search_text"

        // When context is null and no instance exists yet, this returns null and leaves instance
        // unset, so a later call can still build it.
        fun openDb(context: Context?): LinkSearchTextDatabase? {
            synchronized(LinkSearchTextDatabase::class.java) {
                if (instance == null) {
                    instance = buildDatabase(context)
                }
                return instance
            }
        }

        private fun buildDatabase(context: Context?): LinkSearchTextDatabase? {
            return context?.let {
                // A version change drops and rebuilds the tables, discarding saved searches;
                // main-thread queries are allowed.
                Room.databaseBuilder(
                    it, LinkSearchTextDatabase::class.java,
                    DATABASE_NAME
                ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
            }
        }
    }
}
