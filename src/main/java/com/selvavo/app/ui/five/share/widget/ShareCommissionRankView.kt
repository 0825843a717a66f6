/*
 * Custom view that holds a list of share users ranked by ShareCommissionRankAdapter and fills it
 * from the network. initView inflates the layout, adds a 1dp divider and attaches the adapter. It
 * sets pull-to-refresh to call loadData. loadData fetches the list, removes duplicate entries,
 * replaces the adapter's contents and updates the list's error and refreshing state. Before
 * initView has run, adapter and binding are null, so the safe calls in loadData do nothing.
 */
package com.selvavo.app.ui.five.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.CommissionListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareCommissionRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Both fields stay null until initView sets them.
     */
    private var adapter: ShareCommissionRankAdapter? = null
    private var binding: CommissionListBinding? = null

    override fun initView(attrs: AttributeSet?) {
        binding = CommissionListBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondList?.layoutManager = LinearLayoutManager(context)
        binding?.secondList?.addItemDecoration(
                DividerDecoration(
                        ContextCompat.getColor(
                                context,
                                R.color.color_E4E6EB
                        ), dp2px(context, 1f)
                )
        )
        val adapter = ShareCommissionRankAdapter()
        this.adapter = adapter
        binding?.secondList?.setAdapterWithProgress(adapter)
        // A pull-to-refresh gesture runs the same fetch as an outside call to loadData.
        binding?.secondList?.setRefreshListener {
            loadData()
        }

    }

    fun loadData() {
        // Each call starts a coroutine in a new scope on the Main dispatcher, so the view updates
        // below run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val resp = ApiEngine.request { api -> api.getShareUserList(2) }

            // A null response leaves the list unchanged and does not stop the refresh indicator.
            resp?.let { resp ->
                if (resp.isSuccess()) {
                    // distinct() drops entries that are equal by equals and keeps the first
                    // occurrence, so the rank order of the rest stays the same.
                    resp.data.let { list ->
                        adapter?.replace(list?.distinct())
                    }
                }
                // The error state depends only on code being null or non-zero, and it is checked
                // apart from isSuccess.
                if (null == resp.code || resp.code != 0) {
                    binding?.secondList?.showError()
                }
                // Whenever a response arrives, the refresh indicator is stopped, whether the
                // request succeeded or failed.
                binding?.secondList?.setRefreshing(false)
            }

        }
    }

}
