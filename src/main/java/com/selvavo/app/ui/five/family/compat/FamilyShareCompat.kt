/*
 * Keeps one shared list of selected user ids and posts a family_share_select event on EventBus
 * after each add or delete. It also joins the list into a comma-separated string.
 */
package com.selvavo.app.ui.five.family.compat

import android.content.Context
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import com.common.base.event.XEvent

object FamilyShareCompat {

    private val selectUserListData: CopyOnWriteArrayList<String?> =
        CopyOnWriteArrayList<String?>()

     fun add(mContext: Context?, userId: String?) {
        // Duplicates are not checked, so adding an id twice stores it twice.
        selectUserListData.add(userId)
        EventBus.getDefault().post(XEvent("family_share_select", userId))
    }

    fun clear() {
        selectUserListData.clear()
    }

    fun delete(userId: String?) {
        selectUserListData.remove(userId)
        EventBus.getDefault().post(XEvent("family_share_select", userId))
    }


    fun getSelectIds(): String {
        var ids = ""
        for (userId in selectUserListData) {
            ids += "$userId,"
        }
        // Example: ids a and b build "a,b," and trimming gives "a,b"; an empty list gives "", and
        // a null id becomes "null".
        ids = if (ids.endsWith(",")) {
            ids.substring(0, ids.length - 1)
        } else ids
        return ids
    }

    fun getSelectUserListData(): CopyOnWriteArrayList<String?> {
        return selectUserListData
    }


}
