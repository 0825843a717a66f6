/*
 * Shows live rooms in a two-column grid under a banner, with pull-to-refresh, paging and a button
 * for starting a broadcast. createView builds the binding by hand, initView wires the list,
 * adapter and listeners to it, and initViewModel feeds LiveViewModel's list and status into the
 * adapter and loading view. The start button goes through a camera/audio permission request,
 * leaves the chat room, checks the floating windows and may show a confirm dialog. Then, if
 * matching is on, it is turned off on the server before LiveSettingActivity opens.
 */
package com.selvavo.app.ui.live

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.srecyclerview.CRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.widget.BannerView
import com.selvavo.app.window.FloatingCompat
import app.databinding.BannerListBinding as FragmentLiveBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveFragment : BaseAppFragment() {

    /**
     * Exists only between createView and onDestroyView; after it is nulled, every binding?. call
     * is a no-op.
     */
    private var binding: FragmentLiveBinding? = null
    private var adapter: LiveAdapter? = null
    private var viewModel: LiveViewModel? = null
    private var anchorViewModel: AnchorViewModel? = null

    //关闭匹配
    private fun closeMatch() {
        // While matching is on, the server must accept the switch-off before the setting screen
        // opens; otherwise the screen opens directly.
        if (User.matchCall) {
            // Runs on the main dispatcher, so the flag change, toast and activity start below are
            // issued from the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                val response = ApiEngine.request(requireActivity()) {
                    postMatchCall(false)
                }
                // A null response does nothing: the flag stays set, no toast appears and the
                // setting screen is not opened.
                response?.apply {
                    if (isSuccess()) {
                        User.matchCall = false
                        AnchorCompat.instance?.stopMatching()
                        LiveSettingActivity.start(context)
                    }
                    // Checked separately from isSuccess, so any non-zero code shows the server
                    // message.
                    if (code != 0) {
                        ToastUtils.show(requireActivity(), msg)
                    }
                }
            }
        } else {
            //不在匹配
            LiveSettingActivity.start(context)
        }
    }

    private fun openLiveCheckState() {
        //开播之前需要检测开播状态  匹配中悬浮窗 音视频通话需要先关闭在进行开播
        val normalTips = getString(R.string.live_open_hint_one)
        var tips = getString(R.string.live_open_hint_two)
        val comboTips = getString(R.string.live_open_hint_three)
        // Tip selection: both floats shown gives comboTips; no talk float gives normalTips,
        // whatever the matching float shows; only the talk float gives hint_two. Example: matching
        // float shown, talk float hidden, so normalTips and no dialog.
        FloatingCompat.let {
            val isShowMatchingFloat = it.isShowMatchingFloat()
            val isShowTalkFloat = it.isShowTalkFloat()
            tips = if (isShowMatchingFloat && isShowTalkFloat) {
                comboTips
            } else if (!isShowTalkFloat) {
                normalTips
            } else {
                tips
            }
            // Compares text, so the normal case leaves the room and closes matching without
            // asking.
            if (TextUtils.equals(tips, normalTips)) {
                //仅会话中通知离开
                TalkRoomCompat.leveQuitRoom("开直播")
                closeMatch()
            } else {
                //会话中 匹配中都需要关闭
                CustomDialog.Builder(requireActivity())
                    .setMessage(tips)
                    .setConfirmListener {
                        // Confirm runs the same two steps as the normal path; dismissing the
                        // dialog leaves the call and matching untouched.
                        TalkRoomCompat.leveQuitRoom("开直播")
                        closeMatch()
                    }
                    .create().show()
            }
        }
    }

    /**
     * Each child is looked up in order, and id holds the one last tried, so the exception names
     * the first missing view. Example: if loadingView is absent, id is still R.id.loadingView when
     * the throw happens.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_live, container, false)
        var id = R.id.bannerView
        val bannerView: BannerView? = ViewBindings.findChildViewById(view, id)
        if (bannerView != null) {
            id = R.id.cRecyclerView
            val cRecyclerView: CRecyclerView? = ViewBindings.findChildViewById(view, id)
            if (cRecyclerView != null) {
                id = R.id.loadingView
                val loadingView: LoadingView? = ViewBindings.findChildViewById(view, id)
                if (loadingView != null) {
                    id = R.id.refreshLayout
                    val refreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, id)
                    if (refreshLayout != null) {
                        id = R.id.tv_live_start
                        val tvLiveStart: TextView? = ViewBindings.findChildViewById(view, id)
                        if (tvLiveStart != null) {
                            // Assumes the layout root is a ConstraintLayout; any other root throws
                            // ClassCastException here.
                            val root = view as ConstraintLayout
                            binding = FragmentLiveBinding(root, bannerView, cRecyclerView, loadingView, refreshLayout, tvLiveStart)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // The same span count 2 goes to the adapter's lookup, so its span sizes are computed
        // against this grid's two columns.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        binding?.apply {
            cRecyclerView.layoutManager = gridLayoutManager
        }
        binding?.apply {
            cRecyclerView.addItemDecoration(SpaceDecoration(dp2px(context, 5f)))
        }
        adapter = LiveAdapter().also {
            gridLayoutManager.spanSizeLookup = it.obtainGridSpanSizeLookUp(2)
        }
        binding?.apply {
            cRecyclerView.adapter = adapter
        }
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.loadData()
        }
        // The error view's retry reloads both list and banner, while a swipe reloads only the
        // list.
        binding?.loadingView?.setOnRefreshListener {
            viewModel?.loadData()
            binding?.bannerView?.loadData(5)
        }
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setEmpty(io.rong.imkit.R.layout.view_empty_data)
        // The load-more footer requests the next page with loadData(true) when it appears;
        // clicking it does nothing.
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadData(true)
            }

            override fun onMoreClick() {

            }
        })
        binding?.tvLiveStart.setOnTapListener {
            requestOpenLivePermission()
        }
    }

    private fun requestOpenLivePermission() {
        // The callback runs once the permission request succeeds, and it first leaves the live
        // message room before the state check.
        activity.requestCameraAudio(false) {
            //权限通过：需要关闭聊天会话  需要通知离开
            LiveMessageCompat.leaveQuitRoom("开直播")
            openLiveCheckState()
        }
    }

    /**
     * Visibility follows User.enableLive and is re-evaluated each time the anchor data emits.
     */
    private fun updateOpenState() {
        binding?.tvLiveStart.apply {
            this?.visibility = if (User.enableLive) View.VISIBLE else View.GONE
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
        viewModel?.apply {
            liveBeanLiveData?.observe(this@LiveFragment) {
                LogUtils.d("live data success:${it.size}")
                // On page 1 the adapter is cleared first, so a refresh drops old rows; later pages
                // go straight to replace.
                if (viewModel?.page == 1) {
                    adapter?.clear()
                }
                adapter?.replace(it)
            }
            status?.observe(this@LiveFragment) {
                LogUtils.d("live data status:$it")
                // 1 shows the error view, 3 stops the load-more footer, and 2 ends both refresh
                // indicators and shows the empty view if the adapter has no items; other values
                // are ignored.
                when (it) {
                    1 -> {
                        binding?.loadingView?.showError()
                    }
                    3 -> {
                        adapter?.stopMore()
                    }
                    2 -> {
                        binding?.loadingView?.setRefreshing(false)
                        binding?.refreshLayout?.setRefreshing(false)
                        //加载数据时候根据状态来显示数据EmptyView
                        if (adapter?.count == 0) {
                            binding?.loadingView?.showEmpty()
                        }
                    }
                }
            }
        }.also {
            // The first load starts only after both observers are registered, so its results reach
            // the adapter.
            viewModel?.loadData()
        }
        binding?.bannerView?.loadData(5)
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        anchorViewModel = ViewModelProvider(requireActivity()).get(AnchorViewModel::class.java)
        anchorViewModel?.anchorCenterLiveData?.observe(requireActivity()) {
            updateOpenState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        anchorViewModel = null
        viewModel = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        //切换到前台
        if (event.type == "app_foreground") {
            refreshData(true)
        }
    }

    override fun refreshData(auto: Boolean) {
        // auto skips the resume check; the foreground event passes true, so it reloads even when
        // this fragment is not resumed.
        if (auto || isResumed) {
            binding?.refreshLayout?.isRefreshing = true
            viewModel?.loadData()
            binding?.bannerView?.loadData(5)
        }
    }
}
