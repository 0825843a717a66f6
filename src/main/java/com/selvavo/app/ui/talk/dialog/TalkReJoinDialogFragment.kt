/*
 * Shows a dialog that offers to return to the voice chat room held in TalkRoomCompat.liveBean, or
 * to leave it. createView inflates and binds the layout, and initView fills it from that shared
 * room data, dismissing the dialog if there is none. initListener wires the two buttons and the
 * cancel event. Returning requests audio permission and calls the join API, then
 * formatJoinRoomData either opens TalkRoomActivity or shows a closed or kicked toast; a response
 * code of 10 goes through a password dialog first. Leaving or cancelling calls
 * TalkRoomCompat.leveQuitRoom with a fixed reason string.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.DialogTalkRejoinFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.TimeUtils
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.compat.AppCompat
import com.common.base.common.utils.ToastUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.load
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 语聊房重新加入房间
 */
class TalkReJoinDialogFragment : BaseAppDialogFragment() {

    /**
     * Set only when createView finds every required view. All later uses go through safe calls, so
     * they do nothing while it is null.
     */
    private var binding: DialogTalkRejoinFragmentBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_rejoin_fragment, container, false)
        // Bind the required child views; report the first one that is missing
        var missingId = R.id.iv_face
        val ivFace = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face)
        if (ivFace != null) {
            missingId = R.id.iv_face_anim
            // iv_face_anim and iv_label are only checked for presence; they are not passed into
            // the binding.
            if (ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_face_anim) != null) {
                missingId = R.id.iv_label
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_label) != null) {
                    missingId = R.id.iv_lv
                    val ivLv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lv)
                    if (ivLv != null) {
                        missingId = R.id.iv_room_bg
                        val ivRoomBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_bg)
                        if (ivRoomBg != null) {
                            missingId = R.id.tv_back_room
                            val tvBackRoom = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back_room)
                            if (tvBackRoom != null) {
                                missingId = R.id.tv_language
                                val tvLanguage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_language)
                                if (tvLanguage != null) {
                                    missingId = R.id.tv_leave
                                    val tvLeave = ViewBindings.findChildViewById<TextView>(view, R.id.tv_leave)
                                    if (tvLeave != null) {
                                        // This id is taken from io.rong.imkit's R class rather
                                        // than the app's R.
                                        missingId = io.rong.imkit.R.id.tv_num
                                        val tvNum = ViewBindings.findChildViewById<TextView>(
                                            view,
                                            io.rong.imkit.R.id.tv_num
                                        )
                                        if (tvNum != null) {
                                            missingId = R.id.tv_room_title
                                            val tvRoomTitle = ViewBindings.findChildViewById<TextView>(
                                                view,
                                                R.id.tv_room_title
                                            )
                                            if (tvRoomTitle != null) {
                                                // The cast assumes the layout root is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here.
                                                val root = view as ConstraintLayout
                                                binding = DialogTalkRejoinFragmentBinding(
                                                    root, ivFace, ivLv, ivRoomBg,
                                                    tvBackRoom, tvLanguage, tvLeave, tvNum, tvRoomTitle
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initWindow() {
        super.initWindow()
        // Changes only the width of the dialog window, after the base class has done its own
        // window setup.
        dialog?.window?.attributes?.width = width(context,64f)
    }

    override fun initView() {
        // Without room data there is nothing to show, so the dialog closes before any view is
        // touched.
        val data = TalkRoomCompat.liveBean ?: let {
            dismiss()
            return
        }
        binding?.ivFace.loadAvatar(data.user?.avatar)
        binding?.ivRoomBg.load(data.background, R.drawable.ic_talk_bg_default)
        binding?.ivLv?.setImageResource(data.user?.level.getLvIconResId())
        binding?.tvLanguage?.text = data.language
        binding?.tvRoomTitle?.text = data.name
        // people is rendered through a string template, so a value of 12 is shown as "12".
        binding?.tvNum?.text = "${data.people}"
    }

    override fun initListener() {
        // Runs when the dialog is cancelled, such as by an outside tap or back press, which
        // already closes it; that is why, unlike the leave button, no dismiss call follows.
        dialog?.setOnCancelListener {
            LogUtils.d("talk dialog on click outside")
            TalkRoomCompat.leveQuitRoom("\u91cd\u65b0\u52a0\u5165\u8bed\u804a\u623f\u5f39\u7a97-\u70b9\u51fb\u5173\u95ed\u5f39\u7a97")
        }
        binding?.tvBackRoom.setOnTapListener {
            joinRoom()
        }
        binding?.tvLeave.setOnTapListener {
            TalkRoomCompat.leveQuitRoom("\u91cd\u65b0\u52a0\u5165\u8bed\u804a\u623f\u5f39\u7a97-\u70b9\u51fb\u79bb\u5f00\u6309\u94ae")
            dismiss()
        }
    }

    /**
     * 返回语聊房事件处理
     */
    private fun formatJoinRoomData(data: LiveBean?) {
        // Null data, including a null result passed back from the password dialog, simply closes
        // this dialog.
        data ?: return dismiss()
        // Any positive end_time counts as a closed room, and this check takes priority over the
        // ban check.
        if (data.end_time > 0) {
            showToast(context, R.string.the_room_is_closed)
            return dismiss()
        }

        if (data.ban_time > 0) {
            // ban_time is compared with the current time in whole seconds, so it is read as epoch
            // seconds.
            val now = System.currentTimeMillis() / 1000
            LogUtils.d("talk join ban time:$now ${data.ban_time}")
            if (now >= data.ban_time) {
                AppCompat.startActivity(activity, TalkRoomActivity.newIntent(activity, data, 1))
                return dismiss()
            }

            // For example, now 1000 and ban_time 1300 give 300 seconds, which TimeUtils formats
            // and which is inserted into the kicked hint after two spaces.
            val remain = data.ban_time - now
            ToastUtils.show(
                context,
                context?.getString(R.string.live_kicked_room_hint, "  ${TimeUtils.formatLong2String(context, remain)}")
            )
            return dismiss()
        }

        // When neither the close nor the ban applies, the room is opened directly with the
        // returned data.
        AppCompat.startActivity(activity, TalkRoomActivity.newIntent(activity, data, 1))
        return dismiss()
    }

    /**
     * 加入房间前申请录音权限
     */
    private fun joinRoom() {
        // The join request runs only inside requestAudio's callback.
        context.requestAudio {
            //重新加入语聊房
            lifecycleScope.launch(Dispatchers.Main) {
                // A null result from ApiEngine.request ends the coroutine without dismissing, so
                // the dialog stays open.
                val liveResponse = ApiEngine.request(activity) {
                    joinLiveWithDefaults(TalkRoomCompat.liveBean?.id, 1)
                } ?: return@launch
                // The success check and the code check are independent of each other. The code-10
                // branch reuses the room id from TalkRoomCompat and sends the password dialog's
                // result through the same formatJoinRoomData handling.
                if (liveResponse.isSuccess()) {
                    formatJoinRoomData(liveResponse.data)
                }
                if (liveResponse.code == 10) {
                    TalkRoomPasswordDialogFragment.show(
                        parentFragmentManager,
                        1, TalkRoomCompat.liveBean?.id
                    ) {
                        formatJoinRoomData(it)
                    }
                }
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            // A null manager makes show a no-op, so no dialog is created.
            fragmentManager ?: return
            TalkReJoinDialogFragment().showNowOnly(fragmentManager, "talk_rejoin_room")
        }
    }
}
