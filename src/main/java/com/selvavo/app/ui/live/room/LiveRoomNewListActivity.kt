/*
 * Hosts a pager of live rooms, with one LiveRoomListAdapter page per LiveBean emitted by
 * LiveRoomViewModel. The starting room arrives as JSON in the intent_data_key extra.
 * initBindingView decodes it, and initViewModel seeds the view model with it, so initViewModel
 * must run afterwards; onNewIntent clears the list and reseeds it the same way. Page selection
 * drives the channel lifecycle: the selected holder joins and its two neighbours are reset.
 * Settling on the last page requests more data. Pause, resume and back are forwarded to the
 * currently shown holder.
 */
package com.selvavo.app.ui.live.room

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.LiveRoomBinding2
import com.common.base.common.base.BaseAppActivity
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.registerSystemBarsHeight
import com.ixteren.wang.common.helper.setKeyboardListener
import com.ixteren.wang.common.helper.setNavigationBarsColor
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.common.base.common.utils.ViewPager2Utils
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.toJson
import com.fennonia.net.response.toLiveBean
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.live.widget.LiveInputView
import com.selvavo.app.window.FloatingCompat

class LiveRoomNewListActivity : BaseAppActivity() {

    private var liveBean:LiveBean? = null
    private var binding: LiveRoomBinding2? = null
    private var adapter: LiveRoomListAdapter?=null
    private var viewModel: LiveRoomViewModel?=null
    /**
     * Position of the page whose channel was last joined, where -1 means none, so the next
     * onPageSelected always joins. It is reset to -1 in onNewIntent so the reseeded first page is
     * joined again even at the same position.
     */
    private var showVisibleItem:Int  = -1

    companion object{
        fun start(context: Context?, liveBean: LiveBean? = null,isNewTask:Boolean = false) {
            // The current room is left only when LiveMessageCompat reports the target as a
            // different room.
            if(!LiveMessageCompat.isSameRoom(liveBean)){
                LiveMessageCompat.leaveQuitRoom("进入新的直播间")
            }
            val intent = Intent(context, LiveRoomNewListActivity::class.java)
            intent.putExtra("intent_data_key",liveBean.toJson())
            // Required when the context is not an Activity, such as an application or service
            // context.
            if(isNewTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    private fun getShowViewHolder():LiveRoomListAdapter.ItemLiveRoomHolder?{
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Holders are
        // looked up there by adapter position, and a position not currently laid out gives null.
        val recyclerView = binding?.viewPager?.getChildAt(0) as? RecyclerView
        val currentItem = binding?.viewPager?.currentItem ?:0
        val holder = recyclerView?.findViewHolderForAdapterPosition(currentItem)
        return holder as? LiveRoomListAdapter.ItemLiveRoomHolder
    }

    private fun getShowViewHolder(position:Int):LiveRoomListAdapter.ItemLiveRoomHolder?{
        val recyclerView = binding?.viewPager?.getChildAt(0) as? RecyclerView
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        return holder as? LiveRoomListAdapter.ItemLiveRoomHolder
    }

    private fun onBack():Boolean{
        val viewHolder = getShowViewHolder()
        if(viewHolder!=null){
            return viewHolder.onBack()
        }
        // With no page showing, the back press is not consumed and falls through to the activity.
        return false
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_live_room_new_list, null, false)
        // id records which view is being looked up, so the exception below names the one that is
        // missing.
        var id = R.id.liveInputView
        val inputView = ViewBindings.findChildViewById<LiveInputView>(view, id)
        if (inputView != null) {
            id = R.id.viewPager2
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (viewPager != null) {
                val root = view as RelativeLayout
                binding = LiveRoomBinding2(root, inputView, viewPager)
                setContentView(root)
                liveBean = (intent.getStringExtra("intent_data_key")).toLiveBean()
                setStatusBarsColor()
                setNavigationBarsColor()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        binding?.viewPager?.let { ViewPager2Utils.changeTouchSlop(it,6) } //修改一下ViewPager2滑动手势
        // Keeps one page on each side alive, so neighbours are attached and preloaded by the
        // adapter before they are selected.
        binding?.viewPager?.offscreenPageLimit = 1
        adapter = LiveRoomListAdapter()
        adapter?.fragmentManager = supportFragmentManager
        binding?.viewPager?.adapter = adapter
    }

    override fun initListener() {
        registerSystemBarsHeight()
        //键盘打开或关闭
        setKeyboardListener { isOpen ->
            if (!isOpen) {
                binding?.inputView?.hide()
            }
        }
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var lastVisibleItem = 0
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // position is the first page currently shown; once scrolling stops, it is the page
                // at rest.
                lastVisibleItem = position //记录最后显示在屏幕上的是第几页
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.d("live room adapter list onPageSelected 显示屏幕：第${position}页 $showVisibleItem")
                // Prevents rejoining when onPageSelected repeats the position already joined.
                if (showVisibleItem != position) {
                    showVisibleItem = position

                    // Any link chat from the previous room is quit before the new page joins.
                    LinkPKCompat.quitLinkChatroom()
                    getShowViewHolder(position)?.joinChannel()

                    //重置上下关闭对方直播间
                    getShowViewHolder(position+1)?.reset()
                    getShowViewHolder(position-1)?.reset()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {//滚动停止
                    adapter?.let {
                        // Example: with 5 items, resting on index 4 gives 4 + 1 == 5, so
                        // loadData(true) requests more.
                        if (lastVisibleItem + 1 == it.itemCount) {//最后一个item是否显示：条目总数位滑动的下标是否位总数
                            viewModel?.loadData(true)
                        }
                    }
                }
            }
        })

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LiveRoomViewModel::class.java)
        // Each emission replaces the whole adapter list.
        viewModel?.liveBeanLiveData?.observe(this) { adapter?.replace(it) }
        viewModel?.addFirstLiveBean(liveBean)
    }

    //直播间消息监听
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type){
            "live_close_room_list",
            "switch_room" -> {
                finish()
            }
            "live_open_input",
            "talk_open_input" -> {
                event.value?.let { binding?.inputView?.setData(it) }
            }
            "live_close_input",
            "keyboard_closed" -> {
                binding?.inputView?.hide()
            }
        }
    }

    override fun onBackDispatcher(): Boolean {
        if(onBack()) return true
        // When no page consumes back, the floating live view is shown before the default back
        // handling runs.
        LiveMessageCompat.showFloatingLiveView()
        return super.onBackDispatcher()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showVisibleItem = -1
        liveBean = (intent.getStringExtra("intent_data_key")).toLiveBean()
        LogUtils.d("live onNewIntent data:$liveBean")
        // The old pages are dropped before the view model receives the new room.
        adapter?.clear()
        viewModel?.addFirstLiveBean(liveBean)
    }

    override fun onPause() {
        super.onPause()
        getShowViewHolder()?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Any floating live window is removed while this screen is in front.
        FloatingCompat.removeLiveFloat()
        getShowViewHolder()?.resume()
    }
}
