/*
 * Shows a bottom-styled dialog where the user fills in a talk room's details, can pick a backpack
 * item, and submits them to create and open a live room. createView builds the binding by hand,
 * and initListener wires taps onto that binding, so listeners attach only once it exists. A
 * backpack pick comes back through the result launcher into roomBackpackId, which the create
 * request reads later. On submit, the request runs inside activity.requestAudio's callback, and a
 * successful response updates User fields, starts the room screen and dismisses the dialog.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.TalkCreateRoomBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.openRoomLive
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.backpack.RoomBackpackActivity
import com.selvavo.app.ui.talk.room.TalkRoomActivity
import com.selvavo.app.ui.talk.widget.TalkCreateRoomView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkCreateRoomDialogFragment : BaseAppDialogFragment() {
    companion object {
        /**
         * A null manager shows nothing; otherwise a new instance is shown under the tag
         * "talk_create_room".
         */
        fun show(manager: FragmentManager?) {
            if (manager == null) {
                return
            }
            TalkCreateRoomDialogFragment().showNowOnly(manager, "talk_create_room")
        }
    }

    /**
     * Sent as backpackId with the create request; stays 0 until a pick returns, and falls back to
     * 0 when the result has no data or extra.
     */
    private var roomBackpackId = 0
    private var binding: TalkCreateRoomBinding? = null
    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        roomBackpackId = it.data?.getIntExtra("result_intent_data", 0) ?: 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.apply {
            // With the keyboard open, a tap outside the content only closes the input; a later tap
            // dismisses.
            root.setOnClickListener {
                if (isShowKeyboard(requireActivity())) {
                    talkCreateRoomView.closeInput()
                } else {
                    dismiss()
                }
            }
            // The empty listener makes the content clickable, so taps on it don't reach the root's
            // dismiss handler.
            contentView.setOnClickListener {
            }
            imageView.setOnTapListener {
                dismiss()
            }
            textView.setOnTapListener {
                binding?.run {
                    // The form view hands back name, safaNum and title, which start the create
                    // request.
                    talkCreateRoomView.confirmInfo { name, safaNum, title ->
                        postCreateTalkRoom(name, safaNum, title)
                    }
                }
            }
            dialog?.window?.decorView?.setOnTouchListener { view, motionEvent ->
                talkCreateRoomView.closeInput()
                // Returning false leaves the touch unconsumed, so normal handling continues after
                // the input is closed.
                false
            }
            talkCreateRoomView.onTapChooseBackpackCallback = {
                imageLauncher.launch(RoomBackpackActivity.newIntent(context))
            }
        }
    }

    override fun initView() {
        super.initView()
        binding?.talkCreateRoomView?.showLoad()
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
    }

    private fun postCreateTalkRoom(name: String, safaNum: Int, title: String? = null) {
        activity.requestAudio {
            // Launched in lifecycleScope, so the request is cancelled if the fragment's lifecycle
            // ends first.
            lifecycleScope.launch(Dispatchers.Main) {
                ApiEngine.request(activity) {
                    it.openRoomLive(type = 3, name = name, safaNum = safaNum, backpackId = roomBackpackId, title = title)
                }?.let {
                    // A null or unsuccessful response does nothing, and the dialog stays open for
                    // another try.
                    if (it.isSuccess()) {
                        val data = it.data
                        // Each car field becomes null when data or car is missing, while icons
                        // fall back to an empty list.
                        User.car = data?.car?.anim
                        User.carMP4 = data?.car?.anim2
                        User.carName = data?.car?.name
                        User.carSound = data?.car?.audio
                        User.icons = data?.icons ?: listOf()
                        User.enter = data?.enter
                        AppCompat.startActivity(activity, TalkRoomActivity.newIntent(activity, data))
                        dismiss()
                    }
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_create_room_fragment, container, false)
        // Bind the required child views; a missing one is reported by its resource name.
        var id = R.id.cl_content_view
        val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentView != null) {
            id = R.id.iv_close
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (imageView != null) {
                id = R.id.talkRoomCreateView
                val talkCreateRoomView = ViewBindings.findChildViewById<TalkCreateRoomView>(view, R.id.talkRoomCreateView)
                if (talkCreateRoomView != null) {
                    id = R.id.tv_submit
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit)
                    if (textView != null) {
                        id = io.rong.imkit.R.id.tv_title
                        // tv_title is checked for presence only and is not stored in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                            // The cast assumes the layout's root element is a ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = TalkCreateRoomBinding(root, contentView, imageView, talkCreateRoomView, textView)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the bottom theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_Black)
    }
}
