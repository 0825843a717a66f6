/*
 * Process-wide entry point for saved search texts: inserts are queued on the disk I/O executor,
 * the query hands back Room's LiveData, and deleteAll runs on the caller's thread.
 */
package com.fennonia.net.dao.link

import android.content.Context
import androidx.lifecycle.LiveData
import com.ixteren.wang.common.helper.ExecutorHelper

class LinkSearchTextRepository private constructor(context: Context?) {

    private val database = LinkSearchTextDatabase.openDb(context)

    fun insert(searchText: LinkSearchText) {
        ExecutorHelper.getInstance().diskIO().execute {
            if (searchText != null) {
                database?.getLinkSearchTextDao()?.insert(searchText)
            }
        }
    }

    fun query(userId: String?): LiveData<List<LinkSearchText>>? {
        return database?.getLinkSearchTextDao()?.query(userId)
    }

    /**
     * Runs synchronously, which the database settings permit even on the main thread.
     */
    fun deleteAll() {
        database?.getLinkSearchTextDao()?.deleteAll()
    }

    companion object {

        private var instance: LinkSearchTextRepository? = null

        /**
         * The first context wins, and later arguments are ignored.
         */
        fun getInstance(context: Context?): LinkSearchTextRepository? {
            if (instance == null) {
                instance = LinkSearchTextRepository(context)
            }
            return instance
        }
    }
}
