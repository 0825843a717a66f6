/*
 * Keeps a room's backpack item list and upload quota for the UI, and merges server rows with local
 * placeholders for uploads still in progress. loadData fetches the rows plus the max and count
 * quota and replaces the whole list. An upload shows a placeholder at the head, reports progress
 * through uploadLiveData, uploads the compressed file, registers the returned id with type 1 and
 * then reloads. A delete posts type 2, removes the item locally and reloads. roomId is stored by
 * loadData so that later uploads and deletes reload the same room.
 */
package com.selvavo.app.ui.talk.backpack

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.CompressCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.getRoomBackpackListWithDefaults
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.postRoomBackpackWithDefaults
import com.fennonia.net.response.RoomBackpack
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import kotlinx.coroutines.launch

class RoomBackpackViewModel : BaseViewModel() {
    /**
     * Every update hands over the same roomBackListData instance, not a copy.
     */
    var roomBackpackLiveData = MutableLiveData<List<RoomBackpack>?>()
    private val roomBackListData = CopyOnWriteArrayList<RoomBackpack>()

    /**
     * Quota values from the last successful load, used by checkUploadLimit.
     */
    private var max = 1
    private var count = 0

    private fun addUploadData(data: RoomBackpack) {
        roomBackListData.add(0, data)
        roomBackpackLiveData.value = roomBackListData
    }

    private fun removeUploadData(data: RoomBackpack) {
        roomBackListData.remove(data)
        roomBackpackLiveData.value = roomBackListData
    }

    /**
     * Reports whether another upload fits under the quota, for example count 2 and max 3 gives
     * (true, 3).
     */
    fun checkUploadLimit(bloc: (Boolean, Int) -> Unit) {
        if (count < max) {
            bloc.invoke(true, max)
        } else {
            bloc.invoke(false, max)
        }
    }

    fun deleteRoomBackpack(context: Context?, data: RoomBackpack) {
        viewModelScope.launch {
            val response = ApiEngine.request(context) {
                postRoomBackpackWithDefaults(id = data.id, type = 2)
            }
            response?.let { resp ->
                if (resp.isSuccess()) {
                    resp.data
                    // Lowering count right away lets checkUploadLimit allow a new upload before
                    // the reload returns.
                    count -= 1
                    removeUploadData(data)
                    loadData(roomId)
                }
            }
        }
    }

    fun loadData(roomId: Int?) {
        this.roomId = roomId
        viewModelScope.launch {
            val response = ApiEngine.request{ getRoomBackpackListWithDefaults(roomId = roomId) }
            response?.let { resp ->
                if (resp.isSuccess()){
                    resp.data.let { data ->
                        max = data?.max ?: 1
                        count = data?.count ?: 0
                        // Clearing before adding means any local placeholders are replaced by the
                        // server rows.
                        roomBackListData.clear()
                        data?.rows?.let {
                            roomBackListData.addAll(it)
                        }
                        roomBackpackLiveData.value = roomBackListData
                    }
                }
                if (resp.code != 0){
                    status.value = 1
                }
                status.value = 2
            }
        }
    }

    /**
     * postValue lets the upload progress callback publish from any thread.
     */
    val uploadLiveData = MutableLiveData<RoomBackpack>()

    private fun updateUploadData(data: RoomBackpack){
        uploadLiveData.postValue(data)
    }

    var roomId: Int? = null

    var isUploading = false

    fun uploadRoomBackpack(context: Context?, file: FileBean?) {
        file?.getUploadFilePath(context)?.let { path: String ->
            isUploading = true
            // This placeholder is inserted before the request starts, and the same object is
            // changed in place as progress comes in.
            val roomBackpack = RoomBackpack(1, 100, path)
            addUploadData(roomBackpack)
            viewModelScope.launch {
                val response = ApiEngine.request {

                    var filePart = CompressCompat.compress(context, path).createFilePart()
                    { total, count ->
                        roomBackpack.progress = min((count / total.toFloat() * 100).toInt(), 99)
                        updateUploadData(roomBackpack)
                    }

                    val parts = listOf(filePart, "1".createPart(), "1".createPart("review"))

                    val uploadResponse = this.uploadFile(parts)
                    // A failed upload is returned as the block's result, so the response handling
                    // below deals with it.
                    if (!uploadResponse.isSuccess()) {
                        return@request uploadResponse
                    }
                    LogUtils.d("room upload progress upload success:${uploadResponse.data?.id}")
                    // The uploaded file's id is parsed to Int, and it becomes null if the id is
                    // not numeric.
                    postRoomBackpackWithDefaults(uploadResponse.data?.id?.toIntOrNull(), 1)
                }
                response?.let { resp ->
                    if (resp.isSuccess()){
                        LogUtils.d("room upload progress success")
                        roomBackpack.progress = 99

                        updateUploadData(roomBackpack)

                        showToast(context, R.string.api_success)
                        // The reload swaps the placeholder for the server's row.
                        loadData(roomId)
                    }
                    if (resp.code != 0){
                        LogUtils.d("room upload progress fail:${resp.code}")
                        showToast(context, resp.msg)
                        // On a non-zero code the placeholder is taken out of the list.
                        removeUploadData(roomBackpack)
                    }
                    LogUtils.d("room upload progress complete")
                    showToast(context, resp.msg)
                    // isUploading is only cleared here, so it stays set when no response object is
                    // returned.
                    isUploading = false
                }
            }
        }
    }
}
