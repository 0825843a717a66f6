/*
 * Loads garden labels, paged garden lists and a user's garden details from ApiEngine and publishes
 * them through LiveData for the UI. The list and details loaders share one accumulating list and
 * one page counter, so a first-page response clears the list and later pages append to it.
 * Choosing a different label resets to page 1 and reloads. Each response ends by setting status to
 * 2, after any earlier status such as 1 or 3.
 */
package com.selvavo.app.ui.garden

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Garden
import com.fennonia.net.response.GardenDetails
import com.fennonia.net.response.Label
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class GardenViewModel : BaseViewModel() {
    var labels = MutableLiveData<List<Label>>()
    var chooseLabel = Label()
    var gardenLiveData = MutableLiveData<List<Garden>>()
    /**
     * Backing store for gardenLiveData, filled by both loaders and edited by deleteGarden.
     */
    internal val gardenListData = CopyOnWriteArrayList<Garden>()

    var gardenDetailsLiveData=MutableLiveData<GardenDetails>()

    fun loadGardenLabel() {
        // Labels are requested only once; a non-empty cached list skips the network call.
        if (labels.value.isNullOrEmpty()) {
            viewModelScope.launch {
                val response = ApiEngine.request {
                    getGardenLabel(0)
                }
                if (response != null && response.isSuccess()) {
                    response.data?.tags?.let {
                        labels.value = it
                    }
                }
            }
        }
    }

    fun loadGardenList(more: Boolean = false) {
        // With more=true on page 3 the request goes to page 4; with more=false it restarts at 1.
        page = if (more) page + 1 else 1
        loadGardenList(page)
    }

    private fun loadGardenList(page: Int) {
        viewModelScope.launch {
            val response = ApiEngine.request {
                getGardenList(chooseLabel.id, page)
            }
            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data
                    // Empty rows on page 1 publish an empty list; on later pages the accumulated
                    // list is left as it is and status 3 is posted instead.
                    if (!data?.rows.isNullOrEmpty()) {
                        if (page == 1) {
                            gardenListData.clear()
                        }
                        data?.rows?.let { it1 -> gardenListData.addAll(it1) }
                        // distinct() publishes a new de-duplicated list, so a garden returned on
                        // two pages shows once while gardenListData still holds both entries.
                        gardenLiveData.value = gardenListData.distinct()
                    } else {
                        if (page == 1) {
                            gardenListData.clear()
                            gardenLiveData.value = gardenListData
                        } else {
                            status.value = 3
                        }
                    }
                }
                // A nonzero code posts 1 just before the closing 2.
                if (response.code != 0) {
                    status.value = 1
                }
                response.msg
                // Posted after every response, successful or not
                status.value = 2
            }
        }
    }

    fun getGardenDetails(userId:Int,anonymous:Int,more:Boolean){
        page=if (more){
            page+1
        }else
            1

        viewModelScope.launch {
            val response = ApiEngine.request {
                    getGardenDetails(userId,anonymous,page)
                }
            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data
                    // Header details are published only from the first page; later pages only add
                    // rows.
                    if (page == 1){
                        gardenDetailsLiveData.value=data
                    }
                    if (!data?.rows.isNullOrEmpty()) {
                        if (page == 1) {
                            gardenListData.clear()
                        }
                        data?.rows?.let { it1 -> gardenListData.addAll(it1) }
                        // Unlike the list loader, this publishes the shared list object itself
                        // without removing duplicates.
                        gardenLiveData.value = gardenListData
                    } else {
                        if (page == 1){
                            gardenListData.clear()
                            gardenLiveData.value = gardenListData
                        }else{
                            status.value = 3
                        }
                    }
                }
                if (response.code != 0) {
                    status.value = 1
                }
                response.msg
                // Posted after every response, successful or not
                status.value = 2
            }
        }
    }


    fun updateChooseLabel(data: Label) {
        // Label equality decides this, so picking an equal label triggers no reload.
        if (chooseLabel == data)
            return
        chooseLabel = data
        status.value = 23
        loadGardenList(false)
    }

    fun deleteGarden(data:Garden){
        // The item disappears from the UI at once, without waiting for the delete request, whose
        // response is not read.
        gardenListData.remove(data)
        gardenLiveData.value = gardenListData
        viewModelScope.launch {
            ApiEngine.request {
                deleteGarden(data.id)
            }
        }
    }

}
