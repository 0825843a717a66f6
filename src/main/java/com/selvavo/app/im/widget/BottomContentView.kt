/*
 * Bottom input bar of a chat screen: it inflates a layout of checkable tabs (call, picture, voice)
 * and image buttons (gift, video, transfer) and routes taps to a Callback or to lambda hooks. It
 * also keeps the picture tab, the voice tab and the voice recorder panel in step. Every listener
 * is attached through the binding that initView builds, and while binding is null all updates do
 * nothing. An IMessageInterceptor can veto voice, photo and video taps before any state changes.
 * Back presses close an open recorder panel first.
 */
package com.selvavo.app.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import app.databinding.BottomContentBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestAudio
import com.selvavo.app.helper.setOnTapListener
import io.rong.imlib.model.Conversation

class BottomContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Receives the call, gift, voice and photo taps; call, gift and photo fire after the bar has
     * reset its own tab state, while voice only passes the guards.
     */
    interface Callback {
        fun onClickCall(view: View)
        fun onClickGift(view: View)
        fun onClickVoice(view: View)
        fun onClickPhoto(view: View)
    }

    private var binding: BottomContentBinding? = null
    private var callback: Callback? = null
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    private var iMessageInterceptor: IMessageInterceptor? = null
    fun setMessageInterceptor(iMessageInterceptor: IMessageInterceptor?) {
        this.iMessageInterceptor = iMessageInterceptor
    }

    /**
     * The video and transfer buttons report through these lambdas instead of Callback, each after
     * the recorder panel is closed.
     */
    var onClickVideoCallback: (() -> Unit)? = null

    var onClickTransferCallback: (() -> Unit)? = null


    /**
     * Null and false both hide the transfer button; only an explicit true shows it.
     */
    fun updateTransferUi(isShow: Boolean?=false) {
        binding?.ivTransfer?.setVisibility(if (isShow == true) View.VISIBLE else View.GONE)
    }


    /**
     * Only GROUP hides call and gift; other types leave visibility as it is, so a later call never
     * restores them.
     */
    fun bindConversation(conversationType: Conversation.ConversationType?) {
        if (conversationType == Conversation.ConversationType.GROUP) {
            binding?.btCallView?.setVisibility(View.GONE)
            binding?.ivGift?.setVisibility(View.GONE)
        }
    }

    /**
     * Non-friends get a call tab that is both disabled and unchecked.
     */
    fun setCallViewStatus(isFriend: Boolean) {
        binding?.tvCall?.setEnabled(isFriend)
        binding?.tvCall?.setChecked(isFriend)
    }

    fun setOnSendVoiceListener(onSendVoiceListener: VoiceRecordView.OnSendVoiceListener?) {
        binding?.voiceRecordView?.setOnSendVoiceListener(onSendVoiceListener)
    }

    /**
     * The panel is shown from the lambda handed to requestAudio, not directly.
     */
    fun showVoiceView() {
        context.requestAudio(true) { showContainerView() }
    }

    /**
     * INVISIBLE rather than GONE, so the bar keeps its layout space.
     */
    override fun hide() {
        visibility = INVISIBLE
    }

    private fun handleVoiceClick(view: View) {
        if (iMessageInterceptor?.interceptorOnSendMessage() == true) return
        // "!= false" also returns when the binding is null, so only a known unchecked voice tab
        // reaches the callback; the tab itself is not checked here.
        if (binding?.tvVoice?.isChecked != false) return
        callback?.onClickVoice(view)
    }

    private fun handleGiftClick(view: View) {
        binding?.tvPicture?.setChecked(false)
        binding?.tvVoice?.setChecked(false)
        hideContainerView()
        callback?.onClickGift(view)
    }

    private fun handlePhotoClick(view: View) {
        if (iMessageInterceptor?.interceptorOnSendMessage() == true) return
        // An already selected picture tab ignores repeat taps.
        if (binding?.tvPicture?.isChecked != false) return

        binding?.tvPicture?.setChecked(true)
        binding?.tvVoice?.setChecked(false)
        // Also unchecks voice and hides the recorder, so picture and voice are never both active.
        hideContainerView()
        callback?.onClickPhoto(view)
    }

    fun hideContainerView() {
        binding?.tvVoice?.setChecked(false)
        binding?.voiceRecordView?.hide()
    }

    /**
     * Checking voice unchecks picture, keeping at most one of the two tabs selected.
     */
    fun showContainerView() {
        binding?.tvPicture?.setChecked(false)
        binding?.tvVoice?.setChecked(true)
        binding?.voiceRecordView?.show()
    }

    fun hidePictureView() {
        binding?.tvPicture?.setChecked(false)
    }

    private fun handleCallClick(view: View) {
        binding?.tvPicture?.setChecked(false)
        binding?.tvVoice?.setChecked(false)
        hideContainerView()
        callback?.onClickCall(view)
    }

    override fun initListener() {
        binding?.tvCall?.setOnClickListener { view -> handleCallClick(view) }
        binding?.tvPicture?.setOnClickListener { view -> handlePhotoClick(view) }
        binding?.ivGift?.setOnClickListener { view -> handleGiftClick(view) }
        binding?.tvVoice?.setOnClickListener { view -> handleVoiceClick(view) }

        binding?.ivVideo.setOnTapListener(){ onClickVideoOutSite() }
        binding?.ivTransfer.setOnTapListener(){ onClickTransferOutSite() }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching so the parent's layout params apply, then added explicitly.
        val view = LayoutInflater.from(context).inflate(R.layout.im_view_bottom_content, this, false)
        addView(view)
        // Binds every required child; the first missing one is reported by its resource name
        var missingId = R.id.bt_call_view
        val btCallView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_call_view)
        if (btCallView != null) {
            missingId = R.id.iv_gift
            val ivGift = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift)
            if (ivGift != null) {
                missingId = R.id.iv_transfer
                val ivTransfer = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_transfer)
                if (ivTransfer != null) {
                    missingId = R.id.iv_video
                    val ivVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video)
                    if (ivVideo != null) {
                        missingId = R.id.tv_call
                        val tvCall = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_call)
                        if (tvCall != null) {
                            missingId = R.id.tv_picture
                            val tvPicture =
                                ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_picture)
                            if (tvPicture != null) {
                                missingId = R.id.tv_voice
                                val tvVoice =
                                    ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_voice)
                                if (tvVoice != null) {
                                    missingId = R.id.voiceRecordView
                                    val voiceRecordView =
                                        ViewBindings.findChildViewById<VoiceRecordView>(view, R.id.voiceRecordView)
                                    if (voiceRecordView != null) {
                                        // The inflated root is cast to LinearLayout; any other
                                        // root type fails here with a ClassCastException.
                                        binding = BottomContentBinding(
                                            view as LinearLayout, btCallView, ivGift, ivTransfer, ivVideo,
                                            tvCall, tvPicture, tvVoice, voiceRecordView
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set before each lookup, so if iv_gift is absent the message names iv_gift,
        // not an earlier view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBack(): Boolean {
        // Back is consumed only to close a showing recorder; otherwise it falls through to the
        // base class.
        if (binding?.voiceRecordView?.isShowing() == true) {
            hideContainerView()
            return true
        }
        return super.onBack()
    }

    private fun onClickVideoOutSite() {
        // Video taps respect the interceptor, while transfer taps below are never checked against
        // it.
        if(iMessageInterceptor?.interceptorOnSendMessage() == true) return
        hideContainerView()
        onClickVideoCallback?.invoke()
    }
    private fun onClickTransferOutSite() {
        hideContainerView()
        onClickTransferCallback?.invoke()
    }
}
