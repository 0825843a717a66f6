/*
 * Sends a report body through ApiEngine and, on success, shows a toast and sets status to 0, which
 * the activity observes to close itself.
 */
package com.selvavo.app.ui.report

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.ReportBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel() {

    // 提交举报
    fun postReport(context: Context, body: ReportBody?) {
        // A null or unsuccessful response changes nothing, so status stays unchanged.
        viewModelScope.launch {
            val response = ApiEngine.request(context) {
                postReport(body)
            }
            if (response != null && isSuccess(response)) {
                context.showToast(R.string.api_report_success)
                status.value = 0
            }
        }
    }

}
