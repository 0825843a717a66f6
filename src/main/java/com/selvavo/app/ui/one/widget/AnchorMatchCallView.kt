/*
 * Shows the anchor's match-call switch and keeps local matching in step with the User.matchCall
 * flag. Inflating the view builds the binding and calls updateMatchState, which redraws the switch
 * and its label, then runs initMatchState to start or stop matching. A tap goes through permission
 * checks and a confirm dialog before the server is asked to change the flag. Each successful reply
 * updates the flag and redraws. A match_re_join event reruns the check.
 */
package com.selvavo.app.ui.one.widget

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import app.databinding.CheckableItemBinding
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.permission.isCheckPermission
import com.ixteren.wang.common.permission.isWindowPermission
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.window.WindowCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorMatchCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    /**
     * Stays null unless initView finds both child views, so later reads go through null-safe
     * calls.
     */
    private var binding: CheckableItemBinding? = null
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_match_call, this, false)
        addView(view)
        // id holds the lookup in progress, so the exception below names the first missing view.
        var id = R.id.tv_match_state
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_match_state)
        if (text != null) {
            id = R.id.tv_match_turn
            val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_match_turn)
            if (checkedText != null) {
                binding = CheckableItemBinding(view as LinearLayout, text, checkedText)
                // Draws the first state on inflation and starts or stops matching at once.
                updateMatchState()
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun initMatchState() {
        LogUtils.d("match initMatchState:${User.matchCall}")
        if (User.matchCall) {
            // Matching is on but the overlay-window or camera permission is missing, so matching
            // stops locally and the server flag is cleared.
            if (!context.isWindowPermission || !context.isCheckPermission(Manifest.permission.CAMERA)) {
                AnchorCompat.instance?.stopMatching()
                // Permissions are missing, so switch matching off on the server as well
                CoroutineScope(Dispatchers.Main).launch {
                    val response = ApiEngine.request { postMatchCall(false) }
                    if (response != null && response.isSuccess()) {
                        User.matchCall = false
                        // matchCall is now false, so initMatchState takes the stop branch and the
                        // recursion ends there.
                        updateMatchState()
                    }
                }
                return
            }

            AnchorCompat.instance?.startMatching(context, "检查匹配状态")
        } else {
            AnchorCompat.instance?.stopMatching()
        }
    }


    /**
     * Turning off needs no checks. Turning on needs the overlay-window permission first; without
     * it the user is sent to grant it and nothing is posted.
     */
    private fun onTapSwitchMatch() {
        if (User.matchCall) {
            postMatchCall(context, false)
        } else {
            if (context.isWindowPermission) {
                showMatchConfirmDialog()
            } else {
                WindowCompat.checkoutWindowPermission(context)
            }
        }
    }

    /**
     * On success this stores the match_call value the server returns, not the requested one, and a
     * null data body counts as off. A failed request leaves the flag and the UI unchanged.
     */
    private fun postChangeMatchCall(context: Context, matchCall: Boolean) {
        LogUtils.d("home anchor match start")
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) { postMatchCall(matchCall) }
            if (response != null && response.isSuccess()) {
                val data = response.data
                User.matchCall = data?.match_call ?: false
                updateMatchState()
            }
        }
    }

    /**
     * Turning on waits for camera and audio to be granted, then leaves any talk room before
     * posting. Turning off posts at once.
     */
    private fun postMatchCall(context: Context, matchCall: Boolean) {
        if (matchCall) {
            LogUtils.d("home anchor match request camera")
            context.requestCameraAudio(false) {
                TalkRoomCompat.leveQuitRoom("开匹配")
                postChangeMatchCall(context, true)
            }
        } else {
            postChangeMatchCall(context, false)
        }
    }

    private fun showMatchConfirmDialog() {
        CustomDialog.Builder(context).setMessage(context.getString(R.string.match_turn_hint))
            .setConfirmListener {
                postMatchCall(context, true)
            }.create().show()
    }

    override fun initListener() {
        binding?.checkedText.setOnTapListener {
            onTapSwitchMatch()
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Rechecks permissions and restarts or stops matching using the current flag.
        if (event.type == "match_re_join") {
            initMatchState()
        }
    }

    /**
     * The parent card calls this too, so every call can also start or stop matching.
     */
    fun updateMatchState() {
        binding?.checkedText?.isChecked = User.matchCall
        binding?.text?.setText(if (User.matchCall) R.string.turned_on else R.string.closed)
        initMatchState()
    }
}
