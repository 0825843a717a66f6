/*
 * Sends feedback to the server on viewModelScope and reports success through the inherited status
 * value.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FeedbackBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {

    /**
     * ApiEngine.request yields the response or null. Only a response that passes isSuccess shows
     * the toast and sets status to 0, which FeedbackActivity watches in order to close itself.
     */
    fun postFeedback(context: Context?, body: FeedbackBody?){
        viewModelScope.launch {
            ApiEngine.request(context) {
                postFeedback(body)
            }?.let {response  ->
                if (response.isSuccess()){
                    context.showToast(R.string.api_success_feedback)
                    status.value = 0
                }
            }
        }
    }
}
