/*
 * A floating incoming-call card for the talk room. setData fills it from a MatchData and shows it,
 * the hang-up button rejects the call, and the answer button asks for camera and audio permission
 * before answering. matchData is the shared state: answer, hangUp and isSameCalling all read its
 * channel. Showing the card starts the call effect and the show animation, and hiding it stops
 * them. Answering reports events through ActCompat and calls answerCall in a coroutine; on state 1
 * it opens VideoCallNewActivity, leaves the talk room and finishes the context if it is an
 * Activity.
 */
package com.selvavo.app.ui.talk.room.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.CircleImageView
import com.common.base.utils.LogUtils
import com.fennonia.net.act.ActCompat
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.AgoraEffectCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.call.VideoCallNewActivity
import com.selvavo.app.ui.call.compat.CallCompat
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.NicknameAvatarBinding2 as NicknameAvatarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkCallView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    BaseCustomView(context, attributeSet, defStyleAttr) {
    /**
     * Stays null until initView finds every required child, so the other members reach the
     * children only through safe calls.
     */
    private var binding: NicknameAvatarBinding? = null
    /**
     * Holds the call being offered; updateUi writes it, and answer, hangUp, isSameCalling and
     * setData read its channel.
     */
    var matchData: MatchData? = null


    override fun initListener() {
        binding?.ivFinish.setOnTapListener {
            hangUp()
        }
        binding?.imageView.setOnTapListener {
            // answer runs only from the callback passed to requestCameraAudio, never straight from
            // the tap.
            context.requestCameraAudio {
                answer()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_call_floating, this, false)
        addView(view)
        // id of the first required child that is missing from the layout
        var missingId = R.id.iv_answer
        // The lookups are nested so missingId always names the first child not found; for example,
        // if iv_face is absent the exception names iv_face.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_answer)
        if (imageView != null) {
            missingId = R.id.iv_face
            val ivFace = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
            if (ivFace != null) {
                missingId = R.id.iv_hang_up
                val ivFinish = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hang_up)
                if (ivFinish != null) {
                    missingId = R.id.nicknameView
                    val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                    if (nicknameView != null) {
                        missingId = R.id.tv_hint
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint) != null) {
                            binding = NicknameAvatarBinding(
                                view as RelativeLayout,
                                imageView,
                                ivFace,
                                ivFinish,
                                nicknameView
                            )
                            // The card starts hidden and appears only once setData reaches
                            // updateUi.
                            hide()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stores the new call, draws the other user's avatar and nickname, then shows the card, which
     * also starts the call effect.
     */
    private fun updateUi(callData: MatchData?) {
        matchData = callData
        binding?.ivFace?.setData(callData?.otherUser?.avatar)
        binding?.ivFace?.setData(callData?.otherUser?.avatar)
        binding?.nicknameView?.setNickname(callData?.otherUser?.nickname)
        show()
    }

    private fun answer() {
        // The start time is used for the response durations reported after the request returns.
        val start = System.currentTimeMillis()
        ActCompat.Builder().setActionCode(1300).setChannel(matchData?.channel)
            .setPage(204)
            .setResultCode(10).send()
        // The request runs in a new main-dispatcher scope that is not tied to the view, so it can
        // finish after the card is hidden.
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request(context) {
                answerCall(CallChannelBody(matchData?.channel))
            }
            // A null result sends no report and leaves the card as it is.
            result?.let {
                if (it.isSuccess()) {
                    val testCall = it.data
                    val duration = System.currentTimeMillis() - start
                    // Only state 1 counts as connected; any other state, including null data, is
                    // reported as result 12 with message code 303.
                    if (testCall?.state == 1) {
                        ActCompat.Builder().setActionCode(1300).setChannel(matchData?.channel)
                            .setPage(204).setResultCode(11)
                            .setRespDuration(duration.toInt()).send()
//                        succ
                        val intent = VideoCallNewActivity.newIntent(context, matchData, false, true)
                        // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppCompat.startActivity(context, intent)
                        TalkRoomCompat.leaveTalk2Call()
                        (context as? Activity)?.finish()
                    } else {
                        ActCompat.Builder().setActionCode(1300).setChannel(matchData?.channel)
                            .setPage(204)
                            .setResultCode(12)
                            .setRespDuration(duration.toInt()).setResultMsgCode(303).send()
                    }
                    hide()
                }
                // a missing or non-zero code is reported as a failed answer
                val code = it.code
                if (code == null || code != 0) {
                    val duration = System.currentTimeMillis() - start
                    // A failure is reported with the code itself, or with 0 when the code is null.
                    ActCompat.Builder().setActionCode(1200).setChannel(matchData?.channel)
                        .setPage(104)
                        .setResultCode(12)
                        .setRespDuration(duration.toInt())
                        .setResultMsgCode(code ?: 0).send()
                    hide()
                }
            }
        }
    }

    /**
     * Reports the refusal, fires the server hangUp with the reason without awaiting it, sends the
     * refusal through CallCompat and hides the card at once.
     */
    private fun hangUp(reason: String = "语聊房界面悬浮窗拒绝电话") {
        ActCompat.Builder().setActionCode(1014).setChannel(matchData?.channel)
            .setPage(204)
            .setResultCode(13).send()
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                hangUp(CallChannelBody(matchData?.channel, reason))
            }
        }
        CallCompat.sendCallRefuse(context, matchData?.otherUser?.id, matchData)
        hide()

    }

    override fun show() {
        super.show()
        LogUtils.d("talk calling show")
        AgoraEffectCompat.playCallEffect()
        startAnim(R.anim.incoming_call_show_anim)
    }

    override fun hide() {
        // The hide animation starts only if the card is showing, and it is checked before
        // super.hide changes that state.
        if (isShowing()) {
            startAnim(R.anim.incoming_call_hide_anim)
        }
        super.hide()
        LogUtils.d("talk calling hide")
        AgoraEffectCompat.stopCallEffect()
    }

    override fun destroy() {
        super.destroy()
        // Destroying the view while a call is still shown hangs it up with its own reason string.
        if (isShowing()) {
            hangUp("界面销毁")
        }
    }

    /**
     * Returns false while no call is held; otherwise it compares channels with TextUtils.equals,
     * so two null channels count as the same.
     */
    fun isSameCalling(data: MatchData?): Boolean {
        if (this.matchData != null) {
            return TextUtils.equals(data?.channel, this.matchData?.channel)
        }
        return false
    }

    /**
     * Redraws only for a new channel. Calling setData twice with channel A updates once. A null
     * data while nothing is held still reaches updateUi and shows an empty card.
     */
    fun setData(data: MatchData?) {
        if (this.matchData != null) {
            if (!TextUtils.equals(this.matchData?.channel, data?.channel)) {
                updateUi(data)
            }
        } else {
            updateUi(data)
        }
    }
}
