/*
 * Shows a voice room invitation that arrives as a push message and lets the user join it or close
 * it. createView builds the view binding by hand. setData parses the push's user and content JSON
 * to fill the inviter details and up to five member avatars, and stores the room id that the close
 * button reports. Tapping join records an action, then asks for audio inside requestAudio and
 * calls the join API. A successful result, or one returned after a password prompt, goes to
 * formatJoinRoomData, which opens TalkRoomActivity unless the room has ended or a ban is still
 * running.
 */
package com.selvavo.app.ui.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.DialogTalkJoinFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.TimeUtils
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.common.base.common.utils.ToastUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.PushContent
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toString
import com.selvavo.app.helper.width
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.widget.AvatarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogTalkJoinFragment : BaseAppDialogFragment() {

    private var binding: DialogTalkJoinFragmentBinding? = null
    /**
     * Room id taken from the push content in setData; it stays 0 until then, so closing before
     * setData runs reports id 0.
     */
    private var roomId = 0

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_talk_join_fragment, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.avatar1
        // Any missing view returns from this labelled block and falls through to the throw below,
        // with id naming that view. Only a complete set of views reaches return root.
        run findViews@{
            val avatar1 = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@findViews
            id = R.id.avatar2
            val avatar2 = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@findViews
            id = R.id.avatar3
            val avatar3 = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@findViews
            id = R.id.avatar4
            val avatar4 = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@findViews
            id = R.id.avatar5
            val avatar5 = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@findViews
            id = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@findViews
            id = R.id.cv_join
            val cvJoin = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@findViews
            id = R.id.cv_num
            val cvNum = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@findViews
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews
            id = R.id.tv_join_msg
            val tvJoinMsg = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews
            id = io.rong.imkit.R.id.tv_num
            val tvNum = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews
            id = io.rong.imkit.R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews
            id = R.id.tv_userId
            val tvUserId = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            val root = view as ConstraintLayout
            binding = DialogTalkJoinFragmentBinding(
                root, avatar1, avatar2, avatar3, avatar4, avatar5, avatarView,
                cvJoin, cvNum, ivClose, tvJoinMsg, tvNum, tvTitle, tvUserId
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.ivClose?.setOnTapListener {
            // Result code 21 sets the close tap apart from the join tap, which sends 20.
            saveAct(roomId,21)
            dismiss()
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {
            width = context.width()
        }
        // Back presses and outside taps cannot close the dialog, so it is dismissed only by the
        // close button or the join flow.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: PushMessage?) {
        try {
            val gson = GsonUtils.gson
            // If the content JSON is null, Gson returns null and content.id throws; the catch
            // below then leaves the dialog without text, avatars or a join handler.
            val user = gson.fromJson(data?.user, LiveUser::class.java)
            val content = GsonUtils.gson.fromJson(data?.content, PushContent::class.java)
            roomId = content.id
            binding?.tvTitle?.text = user?.nickname.toString() + " " + getString(R.string.str_room)
            binding?.avatarView?.setAvatar(user?.avatar)
            binding?.tvUserId?.text = user?.user_no
            val tvids: MutableList<StringUtil.TextString> = ArrayList()
            tvids.add(StringUtil.TextString(user.nickname + " ", "#FFF973"))
            tvids.add(StringUtil.TextString(getString(R.string.invites_you_join_room), "#FFFFFF"))
            binding?.tvJoinMsg?.text = StringUtil.getString2Value(requireActivity(), tvids)
            // Only indices 0 to 4 are shown, and any further users are ignored. The count card is
            // made visible only when a fifth entry exists, so a list of three fills avatars 1 to 3
            // and leaves the card untouched.
            content.users?.forEachIndexed { index: Int, s: String ->
                when (index) {
                    0 -> {
                        binding?.avatar1?.visibility = View.VISIBLE
                        binding?.avatar1?.setAvatar(s)
                    }
                    1 -> {
                        binding?.avatar2?.visibility = View.VISIBLE
                        binding?.avatar2?.setAvatar(s)
                    }
                    2 -> {
                        binding?.avatar3?.visibility = View.VISIBLE
                        binding?.avatar3?.setAvatar(s)
                    }
                    3 -> {
                        binding?.avatar4?.visibility = View.VISIBLE
                        binding?.avatar4?.setAvatar(s)
                    }
                    4 -> {
                        binding?.avatar5?.visibility = View.VISIBLE
                        binding?.avatar5?.setAvatar(s)
                        binding?.cvNum?.visibility = View.VISIBLE
                        binding?.tvNum?.text = "" + content.num
                    }
                }
            }
            // The handler uses the id captured from this push's content rather than the roomId
            // field.
            binding?.cvJoin?.setOnTapListener {
                saveAct(content.id,20)
                joinRoom(content.id)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun saveAct(id: Int, resultCode: Int) {
        // Sends one action record with action code 4102 and the caller's result code, and ext such
        // as {"id":42} for room 42. Locale.ENGLISH keeps %d's digits in ASCII whatever the device
        // locale is.
        ActCompat.Builder()
            .setActionCode(4102)
            .setResultCode(resultCode)
            .setExt(String.format(java.util.Locale.ENGLISH,"{\"id\":%d}", id))
            .send()
    }

    private fun joinRoom(roomId: Int) {
        // The request runs inside the requestAudio callback on the fragment's lifecycleScope, so
        // destroying the fragment cancels it.
        context.requestAudio {
            lifecycleScope.launch(Dispatchers.Main) {
                val response = ApiEngine.request(context) { api ->
                    api.joinLiveWithDefaults(roomId, 1, type = 2)
                }
                if (response != null) {
                    if (response.isSuccess()) {
                        formatJoinRoomData(response.data)
                    }
                    // Code 10: the room asks for a password
                    if (response.code != 0 && response.code == 10) {
                        // The password dialog's callback gets the room data, sends it through the
                        // same formatter as a direct join and then closes this dialog. The return
                        // skips the dismiss below.
                        TalkRoomPasswordDialogFragment.show(parentFragmentManager, 1, roomId) {
                            formatJoinRoomData(it)
                            dismiss()
                        }
                        return@launch
                    }
                    response.msg
                    // Any other non-null response dismisses the dialog, success or failure; a
                    // password request dismisses it once the password step completes, and a null
                    // response leaves it open for another try.
                    dismiss()
                }
            }
        }
    }

    /**
     * A null result does nothing, and end_time is checked before ban_time, so a closed room only
     * shows a toast even while a ban is running.
     */
    fun formatJoinRoomData(data: LiveBean?) {
        if (data != null) {
            if (data.end_time > 0) {
                context.showToast(R.string.the_room_is_closed)
            } else {
                if (data.ban_time > 0) {
                    // ban_time is compared in seconds, so the millisecond clock is divided by 1000
                    // first.
                    val join_time = System.currentTimeMillis()
                    val time = join_time / 1000
                    LogUtils.d("talk join ban time:$time ${data.ban_time}")
                    if (time >= data.ban_time) {
                        AppCompat.startActivity(
                            context,
                            TalkRoomActivity.newIntent(context, data, 1)
                        )
                    } else {
                        // Remaining ban in seconds. With time 1000 and ban_time 1300, delay is
                        // 300, which is formatted by TimeUtils into the kicked-room hint.
                        val delay = data.ban_time - time
                        ToastUtils.show(
                            context,
                            context?.getString(
                                R.string.live_kicked_room_hint,
                                "  " + TimeUtils.formatLong2String(context, delay)
                            )
                        )
                    }
                } else {
                    AppCompat.startActivity(
                        context,
                        TalkRoomActivity.newIntent(context, data, 1)
                    )
                }
            }
        }
    }

}

/**
 * Does nothing when the receiver or fragmentManager is null. setData runs after showNowOnly, and
 * setData writes only through binding, which createView assigns.
 */
fun DialogTalkJoinFragment?.show(
    fragmentManager: FragmentManager?,
    data: PushMessage?
) {
    fragmentManager?.let {
        this?.showNowOnly(it, "talk_invite_join")
        this?.setData(data)
    }
}
