/*
 * A bottom dialog for editing a talk room's name, title and seat count, and for family rooms its
 * join permission. show() displays it and then setData fills the info view and decides whether the
 * backpack entry and the permissions view appear. Submitting passes through
 * TalkRoomInfoView.confirmInfo, which hands the entered values to editTalkRoom. On success the new
 * values are written back into liveBean and the dialog closes. createView builds the binding by
 * hand and throws if any required view is absent.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.isMyFamily
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isFamilyRoom
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.backpack.RoomBackpackActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.widget.TalkFamilyPermissionsView
import com.selvavo.app.ui.talk.widget.TalkRoomInfoView
import app.databinding.TalkRoomInfoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkEditRoomDialogFragment : BaseAppDialogFragment() {

    companion object {
        /**
         * A null fragmentManager shows nothing. setData runs after showNowOnly because it writes
         * only through binding, which createView assigns; before that, every binding call is
         * skipped.
         */
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean?) {
            if (fragmentManager == null) return
            val fragment = TalkEditRoomDialogFragment()
            fragment.showNowOnly(fragmentManager, "talk_edit_room")
            fragment.setData(liveBean)
        }
    }

    private var binding: TalkRoomInfoBinding? = null
    var liveBean: LiveBean? = null

    /**
     * The avatar and the owner check depend on the room kind. A family room uses the family avatar
     * and shows the backpack entry when the family id passes isMyFamily. Any other room uses the
     * user avatar and checks isOneself. The backpack entry is only ever made visible here, never
     * hidden.
     */
    private fun setData(data: LiveBean?) {
        this.liveBean = data
        if (data != null) {
            if (data.isFamilyRoom()) {
                binding?.talkRoomInfoView?.showLoad(data.name, data.family?.avatar, TalkRoomCompat.getSeatNum(), data.id)
                if (data.family?.id.isMyFamily()) {
                    binding?.tvRoomBackpack?.visibility = View.VISIBLE
                }
            } else {
                binding?.talkRoomInfoView?.showLoad(data.name, data.user?.avatar, TalkRoomCompat.getSeatNum(), data.id)
                if (data.user?.id.isOneself()) {
                    binding?.tvRoomBackpack?.visibility = View.VISIBLE
                }
            }
        }
        // This depends only on whether family is present, not on isFamilyRoom. Null data also
        // hides the view.
        if ((data?.family) == null) {
            binding?.talkFamilyPermissionsView?.hide()
        } else {
            binding?.talkFamilyPermissionsView?.show()
            binding?.talkFamilyPermissionsView?.selectItem = data.join
        }
    }

    /**
     * Reached through confirmInfo. join is read from the permissions view only when liveBean has a
     * family, so other rooms send null.
     */
    private fun editTalkRoom(title: String, safaNum: Int, name: String?) {
        val join: Int? = (if (liveBean?.family != null) binding?.talkFamilyPermissionsView?.selectItem else null)
        // The request runs in lifecycleScope on Main. A null or unsuccessful response leaves
        // liveBean untouched and the dialog open.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                editTalkRoom(liveBean?.id, title, safaNum, join, name)
            }
            if (response != null && response.isSuccess()) {
                response.data
                // The title argument is stored in liveBean.name, while name goes to liveBean.title
                // and the shared TalkRoomCompat group name. A null join is stored as 0.
                liveBean?.seat_number = safaNum
                liveBean?.name = title
                liveBean?.title = name
                TalkRoomCompat.liveBean?.group?.name = name
                liveBean?.join = join ?: 0
                dismiss()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.ivClose?.setOnTapListener {
            binding?.talkRoomInfoView?.closeInput()
            dismiss()
        }
        binding?.tvSubmit?.setOnTapListener {
            binding?.talkRoomInfoView?.confirmInfo(::editTalkRoom)
        }
        binding?.rootView?.setOnTapListener {
            if (requireActivity().isShowKeyboard()) {
                binding?.talkRoomInfoView?.closeInput()
            } else {
                dismiss()
            }
        }
        // Consumes taps on the content so they don't fall through to the root
        binding?.clContentView?.setOnClickListener { }

        // Returning false leaves the touch unconsumed, so it still reaches its normal handlers
        // after the input is closed.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            binding?.talkRoomInfoView?.closeInput()
            false
        }
        binding?.tvRoomBackpack?.setOnTapListener {
            // The room is switched to its floating form before the backpack screen for this room
            // id is opened.
            TalkRoomCompat.showTalkFloat()
            AppCompat.startActivity(activity, RoomBackpackActivity.newIntent(activity, liveBean?.id))
        }
    }

    /**
     * missingId always holds the id currently being looked up. If a lookup fails, the exception
     * names that view. The tv_title lookup from the imkit resources is only checked for presence
     * and is not kept in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_edit_room_fragment, container, false)
        var missingId = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                missingId = R.id.talkFamilyPermissionsView
                val talkFamilyPermissionsView =
                    ViewBindings.findChildViewById<TalkFamilyPermissionsView>(view, R.id.talkFamilyPermissionsView)
                if (talkFamilyPermissionsView != null) {
                    missingId = R.id.talkRoomInfoView
                    val talkRoomInfoView = ViewBindings.findChildViewById<TalkRoomInfoView>(view, R.id.talkRoomInfoView)
                    if (talkRoomInfoView != null) {
                        missingId = R.id.tv_room_backpack
                        val tvRoomBackpack = ViewBindings.findChildViewById<TextView>(view, R.id.tv_room_backpack)
                        if (tvRoomBackpack != null) {
                            missingId = R.id.tv_submit
                            val tvSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit)
                            if (tvSubmit != null) {
                                missingId = io.rong.imkit.R.id.tv_title
                                if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                    val root = view as ConstraintLayout
                                    binding = TalkRoomInfoBinding(
                                        root, clContentView, ivClose, talkFamilyPermissionsView,
                                        talkRoomInfoView, tvRoomBackpack, tvSubmit
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Any missing view fails view creation outright, so binding is never left partly built.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of zero keeps whatever is behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

}
