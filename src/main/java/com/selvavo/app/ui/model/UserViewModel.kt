/*
 * Pages the user home list into userListData, using the inherited page counter. A page 1 response
 * clears the list and publishes the three totals, and every successful response publishes a
 * deduplicated copy of the accumulated rows. The stored type is used only by the Boolean overload.
 */
package com.selvavo.app.ui.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getUserHomeWithDefaults
import com.fennonia.net.response.UserHome
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class UserViewModel : BaseViewModel() {
    private var type = 0
    val userLiveData = MutableLiveData<List<UserHome>>()
    private val userListData = CopyOnWriteArrayList<UserHome>()

    /**
     * Stores the type and reloads from page 1; for example, after updateType(), later
     * loadUserHome(true) calls request type 4.
     */
    fun updateType(type: Int = 4) {
        this.type = type
        loadUserHome(false)
    }

    /**
     * This overload passes its type straight through without storing it, so a following
     * loadUserHome(true) still uses the stored type.
     */
    fun loadUserHome(type: Int = 1, more: Boolean = false, lang: String = "") {
        // The page is advanced before the request: with page 3, more=true requests page 4 and
        // more=false requests page 1.
        page = if (more) page + 1 else 1
        loadUserHome(type, page, lang)
    }

    fun loadUserHome(more: Boolean = false) {
        page = if (more) page + 1 else 1
        loadUserHome(type, page)
    }

    var allGuildLiveData = MutableLiveData<Int>()

    var onlineGuildLiveData = MutableLiveData<Int>()
    var offlineGuildLiveData = MutableLiveData<Int>()

    private fun loadUserHome(type: Int = 1, page: Int = 1, lang: String = "") {
        viewModelScope.launch {
            val r = ApiEngine.request {
                getUserHomeWithDefaults(type = type, page = page, lang = lang)
            } ?: return@launch
            if (r.isSuccess()) {
                val user = r.data
                // Totals are taken only from the first page, and clearing here keeps earlier rows
                // from mixing in.
                if (page == 1) {
                    userListData.clear()
                    allGuildLiveData.value = user?.total
                    onlineGuildLiveData.value = user?.online_total
                    offlineGuildLiveData.value = user?.offline_total
                }

                user?.rows?.run {
                    userListData.addAll(this)
                }
                // Missing or empty rows set status 3, for example when a later page comes back
                // empty.
                if (user?.rows.isNullOrEmpty()) status.value = 3
                // Published rows are deduplicated with UserHome equality, while userListData
                // itself keeps any duplicates.
                userLiveData.value = userListData?.distinct()
            }
            if (r.code != 0) status.value = 1
            r.msg
            status.value = 2
        }
    }

}
