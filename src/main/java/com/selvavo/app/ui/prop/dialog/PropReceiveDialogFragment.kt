/*
 * Shows a dialog for a prop the current user received in a push message and lets them act on it.
 * createView inflates the layout and builds the view binding by hand. setData parses the message's
 * user and content JSON into a LiveUser and a Prop and fills the views. initListener wires the
 * taps. binding and propId are the shared state; both are read through safe calls, so taps and
 * view updates do nothing until createView and setData have run.
 */
package com.selvavo.app.ui.prop.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toDay
import com.selvavo.app.helper.width
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.CarPreviewView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.UserProfileBinding8 as DialogPropReceiveFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PropReceiveDialogFragment : BaseAppDialogFragment() {
    /**
     * Null until createView finishes every lookup; every later access uses safe calls, so updates
     * made before then are skipped.
     */
    private var binding: DialogPropReceiveFragmentBinding? = null
    /**
     * Set by setData from the parsed Prop's id and read by actionProp; while it is null, title
     * taps do nothing.
     */
    var propId: Int? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_prop_receive_fragment, container, false)
        // Binds each required child view; the id of the first missing one is reported
        var id = R.id.avatarFaceView
        // For example, if micPreviewView is absent, run exits with id still set to
        // R.id.micPreviewView, and the lookups after it are never tried.
        run {
            val avatarFaceView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarFaceView) ?: return@run
            id = R.id.avatarFrameView
            val avatarFrameView =
                ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView) ?: return@run
            id = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView) ?: return@run
            id = R.id.carPreviewView
            val carPreviewView =
                ViewBindings.findChildViewById<CarPreviewView>(view, R.id.carPreviewView) ?: return@run
            id = R.id.fl_avatar_view
            val avatarLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_avatar_view) ?: return@run
            id = R.id.fl_face_view
            // This view is only checked for presence; it is not passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.fl_face_view) ?: return@run
            id = R.id.micPreviewView
            val micPreviewView =
                ViewBindings.findChildViewById<MicPreviewView>(view, R.id.micPreviewView) ?: return@run
            id = R.id.nicknameView
            val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView) ?: return@run
            id = R.id.tv_drees_up
            val dressUpText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_drees_up) ?: return@run
            id = io.rong.imkit.R.id.tv_name
            val nameText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name) ?: return@run
            id = R.id.tv_time
            val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run
            // The layout root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            binding = DialogPropReceiveFragmentBinding(
                root, avatarFaceView, avatarFrameView, avatarView, carPreviewView,
                avatarLayout, micPreviewView, nicknameView, dressUpText, nameText, timeText
            )
            // Returning from createView inside run skips the throw below, so the throw runs only
            // after an early exit.
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.run {
            // Only the window's width is set here, from the width helper with 80f; the other
            // attributes keep whatever super.initWindow left.
            width = context.width(80f)
        }

    }

    override fun initListener() {
        binding?.titleText.setOnTapListener {
            // propId is filled by setData, so a tap before data arrives sends no request.
            if (propId != null) {
                actionProp()
            }
        }
        // The callback's argument goes to DialogAnimPreviewFragment, which is shown on the child
        // fragment manager.
        binding?.carPreview?.onTapPreviewCallback = {
            DialogAnimPreviewFragment.show(childFragmentManager, it)
        }

    }

    private fun actionProp() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null response ends the coroutine with the dialog still open, and so does a
            // response that isSuccess rejects, so only a successful response dismisses.
            val response = ApiEngine.request(context) { actionProp(propId, 1) } ?: return@launch
            if (!response.isSuccess()) return@launch
            response.data
            dismiss()
        }
    }

    fun setData(data: PushMessage?) {
        try {
            // Both JSON fields are parsed with the shared Gson. Any exception from parsing or from
            // a missing prop is caught below and printed, and views already filled stay as they
            // are.
            val liveUser: LiveUser? = GsonUtils.gson.fromJson(data?.user, LiveUser::class.java)
            val prop = GsonUtils.gson.fromJson(data?.content, Prop::class.java)
            propId = prop?.id

            binding?.guestAvatar?.setAvatar(liveUser?.avatar)
            binding?.nickname?.setNickname(liveUser?.nickname)
            binding?.nickname?.setLv(liveUser?.level)
            // The local avatar comes from User, not from the message.
            binding?.avatar?.setAvatar(User.getAvatar())
            LogUtils.d("prop receive prop type:${prop.type}")
            // 1: vehicle, 2: avatar frame, 3: mic effect
            when (prop.type) {
                // Only types 1 to 3 change views here; any other type leaves the car preview and
                // the container visibility as they were.
                1 -> {
                    binding?.carPreview?.setData(prop)
                    binding?.container?.visibility = View.GONE
                }

                2 -> {
                    binding?.carPreview?.hide()
                    binding?.container?.visibility = View.VISIBLE
                    binding?.avatarFrame?.setData(prop.anim)
                }

                3 -> {
                    binding?.container?.visibility = View.VISIBLE
                    binding?.carPreview?.hide()
                    binding?.micPreview?.setData(prop.anim)
                }
            }
            binding?.subtitleText?.text = prop.name
            // priceText reads as the day count from toDay, a space, then the car_days string.
            val days = prop.duration?.toDay()
            binding?.priceText?.text = buildString {
                append("$days ")
                append(getString(R.string.car_days))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
