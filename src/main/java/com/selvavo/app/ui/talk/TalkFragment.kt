/*
 * Shows voice-chat rooms in a two-column grid with three tabs, a banner, pull-to-refresh,
 * load-more paging and a button to create or re-enter the user's own room. createView builds the
 * view binding by hand. initViewModel connects LiveData from TalkViewModel to the adapter and
 * loading view, and initView wires the tabs, which call updateType with 1, 2 or 3. A room join
 * runs through joinRoom, which may ask for a password or call the join API. It then hands the room
 * to formatJoinRoomData, which updates User and opens TalkRoomActivity unless the room is closed
 * or a ban is still running.
 */
package com.selvavo.app.ui.talk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.utils.TimeUtils
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.srecyclerview.CRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.TalkConfig
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkCreateRoomDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkLvDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.widget.BannerView
import app.databinding.BannerListBinding2 as FragmentTalkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkFragment : BaseAppFragment() {

    /**
     * Set in createView and cleared in onDestroyView; every access uses ?. so callbacks that fire
     * without a view do nothing.
     */
    private var binding: FragmentTalkBinding? = null

    private var viewModel: TalkViewModel? = null

    private var adapter: TalkAdapter? = null

    override fun initViewModel() {
        // Observers are registered with the fragment itself as lifecycle owner.
        viewModel = (ViewModelProvider(this).get(TalkViewModel::class.java)).apply {
            talkConfigLiveData?.observe(this@TalkFragment) {
                // The non-null assertion means a null config emission throws rather than being
                // skipped.
                refreshTalkView(it!!)
            }
            liveBeanLiveData?.observe(this@TalkFragment) {
                LogUtils.d("talk data success:${it.size}")
                // Page 1 means a fresh load, so the old rows are cleared before the new ones are
                // applied; later pages go straight to replace.
                if (viewModel?.page == 1) {
                    adapter?.clear()
                }
                adapter?.replace(it)
            }
            status?.observe(this@TalkFragment) {
                LogUtils.d("talk data status:$it")
                // Status 3 stops load-more, 1 shows the error state, and 2 ends both refresh
                // indicators and shows the empty state when the adapter holds no rows; any other
                // value is ignored.
                when (it) {
                    3 -> {
                        adapter?.stopMore()
                    }
                    1 -> {
                        binding?.loadingView?.showError()
                    }
                    2 -> {
                        binding?.loadingView?.run {
                            setRefreshing(false)
                        }
                        binding?.refreshLayout?.setRefreshing(false)

                        adapter?.run {
                            if (this.count == 0) {
                                binding?.loadingView?.showEmpty()
                            }
                        }
                    }
                }
            }

            // Type 1 matches the tvAll tab, which refreshData also re-checks when it resets to
            // type 1.
            this.updateType(1)
            this.loadTalkConfig()
        }

        // The banner argument 4 is the same value used by the retry listener and refreshData.
        binding?.bannerView?.loadData(4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Stores the server level in User.level, which the start button later compares with
     * config.min. The level icon is hidden when min is 0, so a room with no level requirement
     * shows only the start text.
     */
    private fun refreshTalkView(config: TalkConfig) {
        User.level = config.level
        if (config.enable) {
            binding?.ivChatLv?.setImageResource(config.min.getLvIconResId())
            binding?.tvChatStart?.run {
                visibility = View.VISIBLE
            }
            binding?.ivChatLv?.run {
                visibility = if (config.min != 0) View.VISIBLE else View.GONE
            }
        } else {
            binding?.ivChatLv?.run {
                visibility = View.GONE
            }
            binding?.tvChatStart?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Each child is looked up in order, and missingId is moved forward before each lookup. A null
     * result leaves the run block through return@run, so the exception names the first absent id.
     * For example, if tv_follow is absent, missingId is R.id.tv_follow at that point.
     * radioGroupTab must exist but is not stored in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_talk, container, false)
        // 逐个查找必需的子视图，缺少时报告第一个缺少的 id
        var missingId = R.id.bannerView
        run {
            val bannerView = ViewBindings.findChildViewById<BannerView>(view, R.id.bannerView) ?: return@run
            missingId = R.id.cRecyclerView
            val cRecyclerView = ViewBindings.findChildViewById<CRecyclerView>(view, R.id.cRecyclerView)
                    ?: return@run
            missingId = R.id.iv_chat_lv
            val ivChatLv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_chat_lv) ?: return@run
            missingId = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView) ?: return@run
            missingId = R.id.radioGroupTab
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.radioGroupTab) ?: return@run
            missingId = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                    ?: return@run
            missingId = R.id.tv_all
            val tvAll = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_all)
                    ?: return@run
            missingId = R.id.tv_chat_start
            val tvChatStart = ViewBindings.findChildViewById<TextView>(view, R.id.tv_chat_start) ?: return@run
            missingId = R.id.tv_follow
            val tvFollow = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_follow)
                    ?: return@run
            missingId = R.id.tv_recent
            val tvRecent = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_recent)
                    ?: return@run
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = FragmentTalkBinding(root, bannerView, cRecyclerView, ivChatLv, loadingView,
                    refreshLayout, tvAll, tvChatStart, tvFollow, tvRecent)
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding?.cRecyclerView?.run {
            this.layoutManager = layoutManager
            this.addItemDecoration(SpaceDecoration(context.dp2px(5f)))
        }
        adapter = TalkAdapter().apply {
            onTapJoinCallback = {
                joinRoom(it.id, it.type, it.user?.id.isOneself())
            }
        }


        adapter?.let {
            // Lets the adapter choose each position's span out of the 2 grid columns.
            layoutManager.spanSizeLookup = it.obtainGridSpanSizeLookUp(2)
        }

        binding?.cRecyclerView?.adapter = adapter

        // Pull-to-refresh reloads only the list; the loading view's retry below also reloads the
        // banner.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.loadData()
        }

        binding?.loadingView?.setOnRefreshListener {
            viewModel?.loadData()
            binding?.bannerView?.loadData(4)
        }
        adapter?.run {
            this.setNoMore(io.rong.imkit.R.layout.view_no_more)
            this.setEmpty(io.rong.imkit.R.layout.view_empty_data)

            // Reaching the load-more footer requests the next page with loadData(true); tapping
            // the footer does nothing.
            setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    viewModel?.loadData(true)
                }

                override fun onMoreClick() {

                }
            })
        }
        // 创建语聊房
        binding?.tvChatStart.setOnTapListener {
            // The button is inert until the config has loaded.
            if (viewModel?.getTalkConfig() == null) {
                return@setOnTapListener
            }

            // Any current talk room is left before the config is checked, even if the tap then
            // only shows a toast.
            TalkRoomCompat.leveQuitRoom("语聊房-创建语聊房-先离开其他语聊房")
            viewModel?.getTalkConfig()?.run {
                // A non-empty reason blocks creation and is shown to the user instead.
                if (reason?.isNotEmpty() == true) {
                    context.showToast(this.reason)
                } else {
                    // With User.level 3 and min 5 the level dialog opens. With level 5, an
                    // existing room (id > 0, end_time 0) is re-entered through joinRoom's
                    // defaults, type null and isHomeowner true, so no password is asked; otherwise
                    // the create dialog opens.
                    if (User.level >= this.min) {
                        //用户已经有创建了语聊房
                        if (this.id > 0 && this.end_time == 0) {
                            joinRoom(this.id)
                        } else {
                            TalkCreateRoomDialogFragment.show(childFragmentManager)
                        }
                    } else {
                        TalkLvDialogFragment.show(childFragmentManager, this)
                    }
                }
            }
        }

        // 全部的语聊房
        binding?.tvAll.setOnTapListener {
            LogUtils.d("talk tab tap:tvAll")
            // A tap on the tab that is already checked is ignored. Otherwise the checks are moved
            // to this tab, paging is reset and type 1 is loaded with the spinner showing.
            if (binding?.tvAll?.isChecked == false) {
                LogUtils.d("talk tab tap:tvAll 111")
                binding?.tvAll?.isChecked = true
                binding?.tvFollow?.isChecked = false
                binding?.tvRecent?.isChecked = false
                binding?.refreshLayout?.setRefreshing(true)
                adapter?.resetMore()
                viewModel?.updateType(1)
            }
        }
        // 关注的语聊房
        binding?.tvFollow.setOnTapListener {
            LogUtils.d("talk tab tap:tvFollow")
            // Same switch as the all tab, loading type 2.
            if (binding?.tvFollow?.isChecked == false) {
                LogUtils.d("talk tab tap:tvFollow 111")
                binding?.tvAll?.isChecked = false
                binding?.tvFollow?.isChecked = true
                binding?.tvRecent?.isChecked = false
                binding?.refreshLayout?.setRefreshing(true)
                adapter?.resetMore()
                viewModel?.updateType(2)
            }
        }
        // 最近的语聊房
        binding?.tvRecent.setOnTapListener {
            LogUtils.d("talk tab tap:tvRecent")
            // Same switch as the all tab, loading type 3.
            if (binding?.tvRecent?.isChecked == false) {
                LogUtils.d("talk tab tap:tvRecent 111")
                binding?.tvAll?.isChecked = false
                binding?.tvFollow?.isChecked = false
                binding?.tvRecent?.isChecked = true
                binding?.refreshLayout?.setRefreshing(true)
                adapter?.resetMore()
                viewModel?.updateType(3)
            }
        }
    }

    /**
     * If TalkRoomCompat reports room_id as the current room, its stored liveBean is reopened with
     * mode 2 and no join request is made. Otherwise other rooms are left and audio permission is
     * requested. A password room (type 2) joined by someone other than its owner goes straight to
     * the password dialog; every other case calls the join API. The adapter passes isHomeowner
     * from whether the room's user id is the current user.
     */
    private fun joinRoom(room_id: Int, type: Int? = null, isHomeowner: Boolean = true) {
        // Runs before the current-room check, so it also happens when re-entering the same room.
        LiveMessageCompat.leaveQuitRoom("点击进入语聊房")
        TalkRoomCompat.run {
            if (checkRoomId(room_id)) {
                AppCompat.startActivity(context, TalkRoomActivity.newIntent(context,
                        liveBean, 2))
                return
            }

            leveQuitRoom("语聊房列表-加入语聊房先退出其他语聊房")
            context.requestAudio {

                //房主不需要输入密码
                if (type == 2 && !isHomeowner) {

                    TalkRoomPasswordDialogFragment.show(parentFragmentManager, 1,
                            room_id) {
                        formatJoinRoomData(it)
                    }
                } else {

                    lifecycleScope.launch(Dispatchers.Main) {

                        // A null response ends the coroutine with no feedback.
                        val response = ApiEngine.request(activity) {

                            joinLiveWithDefaults(room_id, 1, joinType = 2)
                        }

                        // On success the room data is handled first. Code 0 then stops here, while
                        // code 10 opens the password dialog, whose result also goes to
                        // formatJoinRoomData.
                        response?.run {
                            if (isSuccess) {
                                formatJoinRoomData(this.data)
                            }

                            if (this.code == 0) {
                                return@launch
                            }

                            if (this.code == 10) {

                                TalkRoomPasswordDialogFragment.show(parentFragmentManager,
                                        1, room_id) {
                                    formatJoinRoomData(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null data is ignored. The car fields, icons (empty list when null) and enter are copied into
     * User before any check, so they are updated even when no room opens.
     */
    private fun formatJoinRoomData(data: LiveBean?) {
        if (data != null) {
            User.run {
                car = data.car?.anim
                carMP4 = data.car?.anim2
                carName = data.car?.name
                carSound = data.car?.audio
                icons = data.icons ?: emptyList()
                enter = data.enter
            }
            // Anchor state 1001 stops navigation after the User fields are set.
            if (AnchorCompat.instance?.anchorState == 1001) {
                return
            }
            // A closed room (end_time > 0) takes precedence over the ban check.
            if (data.end_time > 0) {
                context.showToast(R.string.the_room_is_closed)
            } else if (data.ban_time > 0) {
                //被踢出房间
                val time = System.currentTimeMillis() / 1000
                LogUtils.d("talk join ban time:$time ${data.ban_time}")
                // ban_time is compared with the current time in epoch seconds. With now 1000 and
                // ban_time 1300, time2 is 300 seconds, which is formatted into the kicked hint.
                // Once ban_time has passed, the room opens normally with mode 1.
                if (time < data.ban_time) {
                    val time2 = data.ban_time - time
                    val message = context?.getString(R.string.live_kicked_room_hint,
                            "  ${TimeUtils.formatLong2String(context, time2)}")
                    ToastUtils.show(context, message)
                } else {
                    activity?.let {
                        AppCompat.startActivity(it, TalkRoomActivity.newIntent(it, data, 1))
                    }
                }

            } else {
                activity?.let {
                    AppCompat.startActivity(it, TalkRoomActivity.newIntent(it, data, 1))
                }
            }
        }
    }

    /**
     * Both events pass auto = true, so the list resets even if the fragment is not resumed.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "app_foreground" -> {
                refreshData(true)
            }
            "live_close_room" -> {
                refreshData(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only the config on each resume, so the start button and User.level reflect the
        // latest server state.
        viewModel?.loadTalkConfig()
    }

    /**
     * Without auto, the reset runs only while resumed. It re-checks the all tab, loads type 1, and
     * reloads the config and banner; unlike tab taps, it does not call resetMore.
     */
    override fun refreshData(auto: Boolean) {
        if (auto || isResumed) {
            binding?.refreshLayout?.setRefreshing(true)
            binding?.tvAll?.isChecked = true
            binding?.tvFollow?.isChecked = false
            binding?.tvRecent?.isChecked = false
            viewModel?.updateType(1)
            viewModel?.loadTalkConfig()
            binding?.bannerView?.loadData(4)
        }
    }
}
