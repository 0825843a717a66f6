/*
 * Shows a room's seats as a grid in a RecyclerView and turns taps on those seats into server
 * requests. Setting liveBean fills the grid with empty numbered seats sized by seat_number, and
 * updateKvSeat replaces them with seat data. Both paths go through updateLayoutManger, which uses
 * a 15-span layout for 13 seats and a 4-column grid for any other count. A tap runs from the
 * adapter callback to onTapSeat, which picks a dialog or a permission request and ends in actSeat.
 * actSeat posts the action and, for types 1 and 2, updates TalkRoomCompat.mySeat and the
 * AgoraCompat role.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.getViewLocation
import com.selvavo.app.helper.isAr
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isAdmin
import com.selvavo.app.ui.talk.compat.isRoomOwner
import com.selvavo.app.ui.talk.dialog.TalkButtonDialogFragment
import com.selvavo.app.ui.talk.dialog.TalkMenu
import com.selvavo.app.ui.talk.viewer.TalkUserDialogFragment
import com.selvavo.app.window.FloatingCompat
import app.databinding.RecyclerPairBinding
import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

/**
 *
 * 语音房麦位View
 *
 */
class TalkRoomSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Each assignment resets the grid to empty numbered seats, using 8 when the room or its
     * seat_number is null.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            initSeat(value?.seat_number ?: 8)
        }

    private var binding: RecyclerPairBinding? = null
    private var adapter: TalkSeatAdapter? = null

    /**
     * Sends a seat action of the given type for the current room and applies local side effects
     * only for types 1 and 2; other types only send the request. Each call launches on a new
     * main-thread CoroutineScope that is not tied to this view's lifecycle.
     */
    private fun actSeat(type: Int, seat: Int, open: Int) {
        // For type 2 the flag is cleared before the request, so it stays false even if the request
        // fails.
        if (type == 2) {
            TalkRoomCompat.mySeat = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) { actTalkRoom(type, liveBean?.id, seat, open) }
            if (response != null && response.isSuccess()) {
                val data = response.data
                when (type) {
                    1 -> {
                        TalkRoomCompat.mySeat = true
                        // open comes from the adapter's video flag for the tapped seat, so the
                        // front camera is selected only when taking a video seat.
                        if (open == 1) {
                            AgoraCompat.switchCameraFront()
                        }
                        // The token from the response is applied before the role switch.
                        AgoraCompat.refreshToken(data?.rtc_token)
                        AgoraCompat.switchRole()
                    }
                    2 -> {
                        TalkRoomCompat.mySeat = false
                        AgoraCompat.switchRole(2)
                        EventBus.getDefault().post(XEvent("talk_switch_role"))
                    }
                }
            }
        }
    }

    /**
     * 初始化麦位
     */
    private fun initSeat(data: Int = 8) {
        LogUtils.d("talk seat initSeat data:$data")
        // Builds empty seats numbered from 1; for example, data 8 gives seats 1 to 8 with no user.
        val list = mutableListOf<KVSeat>()
        (0 until data).forEach { index ->
            list.add(KVSeat(index + 1))
        }
        // The layout manager is set before submitList so that the new count gets the matching
        // grid.
        updateLayoutManger(list.size)
        adapter?.submitList(list)
    }

    /**
     * 点击座位
     */
    private fun onTapSeat(data: KVSeat, open: Int = 0) {
        // Occupied seat: the own seat opens a leave menu, another user's seat opens that user's
        // profile. Empty seat: if the current user already sits anywhere, only an owner or admin
        // gets a lock toggle; otherwise a locked seat shows a toast, and an open seat asks for
        // permissions and then sends type 1.
        val user = data.user
        if (user != null) {
            if (User.isOneself(user.id.toString())) {
                activity(context) {
                    // On a video seat the menu toggles between type 9 and type 8, asking for
                    // camera permission only for 8, and also offers leave (type 2).
                    if (open == 1) {
                        TalkButtonDialogFragment.show(supportFragmentManager,
                            TalkMenu.LEAVE,
                            TalkMenu.SEAT_VIDEO_CLOSE.takeIf { data.video } ?: TalkMenu.SEAT_VIDEO_OPEN,
                            {
                                // 切换麦位视频或音频通话
                                if (data.video) {
                                    actSeat(9, data.seat, open)
                                } else {
                                    context.requestCamera { actSeat(8, data.seat, open) }
                                }
                            },
                            { actSeat(2, data.seat, open) })
                    } else {
                        TalkButtonDialogFragment.show(supportFragmentManager, TalkMenu.LEAVE) {
                            actSeat(2, data.seat, open)
                        }
                    }
                }
                return
            } else {
                activity(context) {
                    TalkUserDialogFragment.show(supportFragmentManager, user.id, liveBean)
                }
                return
            }
        }
        // A seated user can never move by tapping an empty seat; the tap either ends here or, for
        // an owner or admin, toggles the lock.
        if (TalkRoomCompat.getUserSeatInfo(User.userId?.toInt()) != null) {
            if (isRoomOwner(liveBean) || isAdmin(liveBean)) {
                // 切换麦位锁定状态
                activity(context) {
                    TalkButtonDialogFragment.show(supportFragmentManager,
                        TalkMenu.SEAT_OPEN.takeIf { data.locked } ?: TalkMenu.SEAT_CLOSE) {
                        // A locked seat sends 4 and an unlocked seat sends 3.
                        actSeat(if (data.locked) 4 else 3, data.seat, open)
                    }
                }
            }
            return
        }
        if (data.locked) {
            context.showToast(R.string.talk_current_seat_is_unavalilable)
            return
        }
        if (open == 1) {
            // While the matching float is showing, matching is stopped on the server first, and
            // this branch requests no camera or audio permission.
            if (FloatingCompat.isShowMatchingFloat()) {
                stopMatching { actSeat(1, data.seat, open) }
            } else {
                context.requestCameraAudio { actSeat(1, data.seat, open) }
            }
        } else {
            context.requestAudio { actSeat(1, data.seat, open) }
        }
    }

    /**
     * 停止匹配请求
     */
    private fun stopMatching(bloc: () -> Unit) {
        // bloc runs only after a successful response; a failed or null response drops the seat
        // request silently.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) { postMatchCall(false) }
            if (response != null && response.isSuccess()) {
                User.matchCall = response.data?.match_call == true
                AnchorCompat.instance?.stopMatching()
                bloc()
            }
        }
    }

    /**
     * 更新麦位布局管理器
     */
    private fun updateLayoutManger(size: Int = 8) {
        // itemCount still reflects the previous list here, so a refresh with the same seat count
        // keeps the current layout manager.
        if (adapter != null && adapter!!.itemCount == size) {
            return
        }
        // With 13 seats, positions 0 to 2 take 5 of the 15 spans each, which makes a first row of
        // three. The other ten take 15 / 5 = 3 spans each, which makes two rows of five.
        if (size == 13) {
            val count = 15
            val groupSize = 5
            val gridLayoutManager = GridLayoutManager(context, count)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position < 3) groupSize else count / groupSize
                }
            }
            binding?.recyclerView?.layoutManager = gridLayoutManager
        } else {
            // Any other count uses 4 columns; for example, 8 seats fill two rows of four.
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
        }
    }

    /**
     * Seat numbers start at 1 and item positions at 0, hence seat - 1. For a user with no seat,
     * start gives a fixed point 430dp down and half of width(context, 40F) across, negated when
     * isAr is true; without start the result is null.
     */
    fun getSeatLocation(userId: Int?, start: Boolean = false): Point? {
        val seatInfo = TalkRoomCompat.getUserSeatInfo(userId)
        if (seatInfo != null) {
            return binding?.recyclerView.getViewLocation(seatInfo.seat - 1)
        } else if (start) {
            if (isAr()) {
                return Point(-width(context, 40F) / 2, dp2px(context, 430F))
            }
            return Point(width(context, 40F) / 2, dp2px(context, 430F))
        }
        return null
    }

    override fun initView(attrs: AttributeSet?) {
        // The view is inflated without attaching and then added by hand. The cast below requires
        // the layout's root view to be the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_room_seat, this, false)
        addView(view)
        binding = RecyclerPairBinding.bind(view)
        (view as RecyclerView).layoutManager = GridLayoutManager(context, 4)
        adapter = TalkSeatAdapter().apply {
            onTapSeatCallback = { data, video -> onTapSeat(data, video) }
        }
        // With no item animator, submitted seat lists are drawn without change animations.
        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * 更新麦位信息
     */
    fun updateKvSeat(seat: List<KVSeat>?) {
        // A null list falls back to empty seats sized from liveBean, or 8 seats when liveBean or
        // its seat_number is null.
        LogUtils.d("talk seat updateKvSeat data:" + seat?.size)
        seat?.let {
            updateLayoutManger(it.size)
            adapter?.submitList(it)
        } ?: initSeat(liveBean?.seat_number ?: 8)
    }

}
