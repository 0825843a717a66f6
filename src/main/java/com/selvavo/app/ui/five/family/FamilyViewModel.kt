/*
 * Loads family details, paged family lists and paged member lists through ApiEngine inside
 * viewModelScope, and exposes each result through LiveData. The paged loaders append each
 * response's rows to a CopyOnWriteArrayList buffer, which is cleared when page is 1, and then
 * publish a deduplicated copy. Both paged flows write the same page counter and status value.
 */
package com.selvavo.app.ui.five.family

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getFamilyListWithDefaults
import com.fennonia.net.response.FamilyDetails
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.FamilyMembers
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class FamilyViewModel : BaseViewModel() {


    val familyListLiveData = MutableLiveData<List<FamilyInfo?>?>()
    /**
     * Keeps rows across pages; duplicates stay here and are dropped only from the published copy.
     */
    private val familyListData = CopyOnWriteArrayList<FamilyInfo?>()

    val familyMembersListLiveData = MutableLiveData<List<FamilyMembers?>?>()
    private val familyMembersListData = CopyOnWriteArrayList<FamilyMembers?>()

    val familyDetailsLiveData = MutableLiveData<FamilyDetails?>()

    fun getFamilyInfo(familyId : Int){
        viewModelScope.launch {
            // A null result, a failed response or null data leaves the previous details unchanged.
            ApiEngine.request { it.getFamilyInfo(familyId) }?.let {
                if (it.isSuccess() && it.data != null) {
                    familyDetailsLiveData.value = it.data
                }
            }
        }
    }


    /**
     * @param more 是否加载更多
     */
    fun getFamilyMembers(familyId: Int?,more: Boolean = false) {
        // With more set, paging continues from the current page, so page 2 becomes 3 and its rows
        // are appended; otherwise page resets to 1 and the list is rebuilt.
        page = if (more) {
            page.inc()
        } else {
            1
        }
        // Requests 20 rows per page instead of the loader's default of 3.
        loadFamilyMembers(familyId,page, 20)
    }


    /**
     * @param more 是否加载更多
     */
    fun loadFamilyList(more: Boolean = false) {
        page = if (more) {
            page.inc()
        } else {
            1
        }
        loadFamilyList(page)
    }

    fun loadFamilyMembers(
        familyId: Int?,
        page: Int = 1,
        size: Int = 3
    ) {
        viewModelScope.launch {
            ApiEngine.request { it.getFamilyMember(familyId,page, size) }?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    // Only the first page clears the buffer, so a refresh replaces the old rows.
                    if (page == 1) {
                        familyMembersListData.clear()
                    }
                    data?.rows?.let { its -> familyMembersListData.addAll(its) }
                    if (data?.rows.isNullOrEmpty()) {
                        // On success an empty page writes 3 here, but the write of 2 below follows
                        // it, so 2 is the final value; a nonzero code writes 1.
                        status.value = 3
                    }
                    familyMembersListLiveData.value = familyMembersListData.distinct()
                }

                if (it.code != 0) {
                    status.value = 1
                }
                if (it.isSuccess()) {
                    status.value = 2
                }
            }
        }
    }

    fun removeFamilyMember(data : FamilyMembers){
    // remove drops only the first equal element, and the published list is then rebuilt from the
    // buffer.
    familyMembersListData.remove(data)
    familyMembersListLiveData.value = familyMembersListData.distinct()
    }

    private fun loadFamilyList(
        page: Int,
    ) {
        viewModelScope.launch {
            // Follows the same buffer and status flow as loadFamilyMembers, using the family list
            // request's default arguments apart from page.
            ApiEngine.request { it.getFamilyListWithDefaults(page ) }?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    if (page == 1) {
                        familyListData.clear()
                    }
                    data?.rows?.let { its -> familyListData.addAll(its) }
                    if (data?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                    familyListLiveData.value = familyListData.distinct()
                }

                if (it.code != 0) {
                    status.value = 1
                }
                if (it.isSuccess()) {
                    status.value = 2
                }
            }
        }
    }

}
