/*
 * Shows a bottom dialog listing one room's game bill records for a single day, with coin and
 * diamond totals above a paged list. show() creates the fragment, stores the close callback and
 * shows the dialog before assigning liveBean. The liveBean setter resets the day to today and
 * starts the first load. createView binds the required views by hand, and initView wires the
 * list's load-more footer to fetch the next page. Each successful response adds its rows to
 * gameBillListData, and a de-duplicated copy of that list is handed to the adapter.
 */
package com.selvavo.app.ui.talk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getTalkGameBillDataWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.TalkGameBillData
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.formatTimeEnd2String
import com.selvavo.app.helper.formatTimeStart2String
import com.selvavo.app.helper.getTodayTime
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class TalkDataDetailsDialogFragment : BaseAppDialogFragment() {

    private var adapter: TalkGameBillDataAdapter? = null
    private var binding: MoneyRecyclerBinding? = null

    /**
     * 设置房间数据信息
     */
    private var liveBean: LiveBean? = null
        set(value) {
            field = value
            // The time setter also writes the label, so assigning liveBean again discards any day
            // the user picked and reloads from page 1.
            time = getTodayTime()
            LogUtils.d("talk data details:${time}")
            loadData()
        }
    private var onTapCloseCallback: (() -> Unit)? = null

    private var time: String? = null
        set(value) {
            field = value
            // If binding is still null when time is assigned, only the field changes and this
            // setter does not refresh the label.
            binding?.labelText?.text = value
        }
    /**
     * The last requested page number, starting at 1 and reset to 1 on every non-paging load.
     */
    private var page: Int = 1

    /**
     * Holds the rows from every page loaded so far for the current day. It is cleared only when a
     * successful page-1 response arrives.
     */
    private var gameBillListData = CopyOnWriteArrayList<TalkGameBillData>()

    companion object {
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean?, bloc: () -> Unit) {
            // With a null fragmentManager nothing is created or shown, and bloc is never stored.
            fragmentManager?.let { manager ->
                TalkDataDetailsDialogFragment().also {
                    it.onTapCloseCallback = bloc
                    it.showNowOnly(manager, "talk_game_data_details")
                    // Assigned after showNowOnly, so the setter's first load starts after the
                    // dialog has been shown.
                    it.liveBean = liveBean
                }
            }
        }
    }

    /**
     * Each required child is looked up in turn. id always holds the last ID tried, so the
     * exception below names the first view that was not found. The root must be a
     * ConstraintLayout, or the cast fails.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(com.umanch.andzdq.R.layout.dialog_talk_data_details_fragment, container, false)
        var id = com.umanch.andzdq.R.id.cl_content_view
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (contentLayout != null) {
            id = com.umanch.andzdq.R.id.cl_data_view
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = com.umanch.andzdq.R.id.iv_return
                val returnImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (returnImage != null) {
                    id = com.umanch.andzdq.R.id.moneyCoin
                    val coinView = ViewBindings.findChildViewById<MoneyView>(view, id)
                    if (coinView != null) {
                        id = com.umanch.andzdq.R.id.moneyDiamond
                        val diamondView = ViewBindings.findChildViewById<MoneyView>(view, id)
                        if (diamondView != null) {
                            id = io.rong.imkit.R.id.sRecyclerView
                            val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, id)
                            if (recyclerView != null) {
                                id = io.rong.imkit.R.id.tv_title
                                val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (titleText != null) {
                                    id = com.umanch.andzdq.R.id.view_today_line
                                    val todayLine = ViewBindings.findChildViewById<View>(view, id)
                                    if (todayLine != null) {
                                        val rootLayout = view as ConstraintLayout
                                        binding = MoneyRecyclerBinding(
                                            rootLayout,
                                            contentLayout,
                                            returnImage,
                                            coinView,
                                            diamondView,
                                            recyclerView,
                                            titleText,
                                            todayLine
                                        )
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above that bar,
        // because initWindow opens the window insets.
        binding?.contentLayout?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.listRecycler?.setLayoutManager(LinearLayoutManager(requireActivity()))
        adapter = TalkGameBillDataAdapter()
        binding?.listRecycler?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            // Called when the load-more footer comes into view. It requests page + 1 for the
            // current day.
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() {
            }
        })
    }

    override fun initListener() {
        // A tap on the area around the content dismisses the dialog. The empty listener below
        // stops taps on the content from reaching the root.
        binding?.rootLayout?.setOnClickListener { dismiss() }
        // 拦截内容区域的点击，避免触发外层关闭
        binding?.contentLayout?.setOnClickListener { }
        binding?.iconImage.setOnTapListener {
            dismiss()
        }
        // 时间选择
        binding?.labelText.setOnTapListener {
            // After a new day is chosen, resetMore re-enables paging that stopMore may have ended,
            // and loadData() restarts at page 1.
            TalkDataChooseDialogFragment.show(childFragmentManager, time) { timeChoose ->
                time = timeChoose
                binding?.listRecycler?.setRefreshing(true)
                adapter?.resetMore()
                loadData()
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    private fun loadData(more: Boolean = false) {
        // For example, if page is 3, a load-more call requests page 4, and any other call requests
        // page 1.
        page = if (more) page + 1 else 1
        loadData(page)
    }

    /**
     * 加载数据
     * @param page 页
     */
    private fun loadData(page: Int) {
        LogUtils.d("talk data loadData")
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                getTalkGameBillDataWithDefaults(
                    this,
                    liveBean?.id,
                    time.formatTimeStart2String(),
                    time.formatTimeEnd2String(),
                    page
                )
            }
            // A null response ends the coroutine without touching the totals, the list or the
            // refresh indicator.
            if (response == null) return@launch
            val isSuccess = response.isSuccess()
            response.msg
            if (isSuccess) {
                val dataBean = response.data
                // Every successful page overwrites the totals, so they always show the values from
                // the latest response.
                updateTotal(dataBean?.float_amount, dataBean?.money)
                if (page == 1) {
                    gameBillListData.clear()
                }
                dataBean?.rows?.let { gameBillListData.addAll(it) }
                // A missing or empty rows list switches the footer to the no-more layout. For
                // example, if page 4 returns zero rows, paging stops until resetMore is called.
                if (dataBean?.rows.isNullOrEmpty()) {
                    adapter?.stopMore()
                }
                // distinct() drops repeated rows, for example rows that appear on two pages, and
                // the adapter receives a new list each time.
                adapter?.replace(gameBillListData.distinct())
            }
            // Runs after both successful and unsuccessful non-null responses, ending the refresh
            // started by the day picker.
            binding?.listRecycler?.setRefreshing(false)
        }
    }

    /**
     * Either value may be null and is passed to setText unchanged.
     */
    private fun updateTotal(coin: Double?, diamond: Double?) {
        binding?.firstMoneyView?.setText(coin)
        binding?.secondMoneyView?.setText(diamond)
    }
}
