/*
 * Implements a chat input bar: a text field, a send button, a reward timer and a bottom menu for
 * voice, photo, video, gift, call and transfer actions. initView builds the binding by hand,
 * initListener wires the text watcher and menu callbacks, and bindConversation must then set the
 * conversation type and target id that sending, drafts and mentions all read. The send button
 * state is shared between the text watcher and updateSendImage, which track typed text and
 * selected images. Once the view is detached the binding and listeners are nulled, so the
 * safe-call methods quietly do nothing.
 */
package com.selvavo.app.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.databinding.BottomInputBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.VoicePlayHelper
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.response.ImReward
import com.umanch.andzdq.R
import com.selvavo.app.compat.matcherWebPhone
import com.selvavo.app.compat.requestReadMedia
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.ui.IMViewModel
import com.selvavo.app.im.ui.dialog.MediaVideoDialogFragment
import com.selvavo.app.im.ui.transfer.TransferActivity
import com.selvavo.app.ui.call.compat.CallCompat
import io.rong.imkit.IMCenter
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

/**
 * A host activity supplies the view model and Callback, then calls bindConversation for the open
 * chat.
 */
class ImExtension @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr), BottomContentView.Callback {

    private var binding: BottomInputBinding? = null
    private var mCurTargetId: String? = null
    private var mCurConversationType: Conversation.ConversationType? = null

    private var atUserInfo: UserInfo? = null

    private var imViewModel: IMViewModel? = null
    var isOriginal: Boolean = false
    /**
     * Images picked for sending; while this is non-empty, the send button sends them instead of
     * the text.
     */
    var fileBeans: List<FileBean>? = null
    var callback: Callback? = null

    fun setImViewModel(imViewModel: IMViewModel?) {
        this.imViewModel = imViewModel
    }

    /**
     * For group chats, the mention manager is tied to this conversation and the input field, and
     * the chosen member is stored so afterTextChanged can track the mention.
     */
    fun bindConversation(
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ) {
        LogUtils.d("im bindConversation targetId:${targetId}")
        mCurTargetId = targetId
        mCurConversationType = conversationType
        binding?.bottomContent?.bindConversation(conversationType)
        if (conversationType == Conversation.ConversationType.GROUP) {
            LogUtils.d("RongMentionManager", "conversationType:$conversationType|targetId:$targetId")
            RongMentionManager.getInstance()
                .createInstance(conversationType, targetId, binding?.inputText)
            RongMentionManager.getInstance().setAddMentionedMemberListener { userInfo, _ ->
                atUserInfo = userInfo
                binding?.inputText.openInput()
                true
            }
        }
        binding?.checkBox.setOnTapListener(TextUtils.equals(mCurTargetId,"1")){
            // Selected images take precedence over the typed text
            if (!fileBeans.isNullOrEmpty()) {
                imViewModel?.sendImageMessage(context, fileBeans, isOriginal)
                updateSendImage(ArrayList())
            } else {
                // The outgoing text goes through matcherWebPhone first, and the mention manager
                // sees the message before it is sent. The field is cleared only from the send
                // result callback.
                val textMessage = TextMessage.obtain(content.matcherWebPhone())
                val message = Message.obtain(mCurTargetId, mCurConversationType, textMessage)
                RongMentionManager.getInstance().onSendToggleClick(message, binding?.inputText)
                imViewModel?.sendTextMessage(message) {
                    binding?.inputText?.setText(null)
                }
            }
            // The send sound plays on both the image path and the text path.
            VoicePlayHelper.playRaw(context, R.raw.im_send)
        }
        initDraft()
    }

    /**
     * Restores a saved draft only when one is non-empty, and puts the cursor at its end. Errors
     * are just logged.
     */
    private fun initDraft() {
        RongIMClient.getInstance().getTextMessageDraft(
            mCurConversationType,
            mCurTargetId,
            object : RongIMClient.ResultCallback<String?>() {
                override fun onSuccess(draft: String?) {
                    if (!TextUtils.isEmpty(draft)) {
                        LogUtils.d("im draft:$draft")
                        binding?.inputText?.setText(draft)
                        binding?.inputText?.setSelection(draft?.length ?: 0)
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    LogUtils.d("im draft error:${errorCode.message}")
                }
            })
    }

    fun clearInput() {
        binding?.inputText?.setText(null)
    }

    fun closeInput() {
        binding?.inputText.closeInput()
    }

    /**
     * Group mention state is released using the same type, target and field passed to
     * createInstance. If this runs after detach, binding is already null and a null field is
     * passed.
     */
    override fun destroy() {
        super.destroy()
        if (mCurConversationType == Conversation.ConversationType.GROUP) {
            RongMentionManager.getInstance()
                .destroyInstance(mCurConversationType, mCurTargetId, binding?.inputText)
        }
    }

    fun hideBottomMenu() {
        binding?.bottomContent?.hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            private var start = 0
            private var count = 0

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // i2为0代表删除
                this.start = i
                this.count = i2
                // Converts the watcher arguments into a position and signed delta. For deletion,
                // the position is the end of the removed range. Deleting 3 characters at 5 (i=5,
                // i1=3, i2=0) gives start 8 and count -3. Inserting 2 at 4 gives start 4 and count
                // 2. A replacement is reported as an insertion of i2.
                val start = if (i2 == 0) i + i1 else i
                val count = if (i2 == 0) i1 * -1 else i2
                RongMentionManager.getInstance().onTextChanged(
                    context.applicationContext,
                    mCurConversationType, mCurTargetId, start, count, charSequence.toString(),
                    binding?.inputText
                )
            }

            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                if (atUserInfo != null) {
                    atUserInfo?.apply {
                        if (!text.contains(name) && text.contains("@") && TextUtils.equals(
                                "@$name",
                                text
                            )
                        ) {
                            binding?.inputText?.text = null
                            atUserInfo = null
                        }
                    }
                }
                // Every edit saves the trimmed text as the draft, except when the trimmed text is
                // only the current mention tag.
                if (!TextUtils.equals(text.trim(), "@${atUserInfo?.name}")) {
                    IMCenter.getInstance().saveTextMessageDraft(
                        mCurConversationType, mCurTargetId, text.trim(), null
                    )
                }
                // The button is checked and enabled exactly when the trimmed text is non-empty.
                binding?.checkBox?.isChecked = !TextUtils.isEmpty(text.trim())
                binding?.checkBox?.isEnabled = !TextUtils.isEmpty(text.trim())
            }

        })
        // Returning false lets the EditText still handle the touch for focus and the cursor, while
        // the picker and menu panel are closed.
        binding?.inputText?.setOnTouchListener { _, _ ->
            callback?.closeImage()
            binding?.bottomContent?.hideContainerView()
            false
        }
        binding?.bottomContent?.setCallback(this)
        binding?.bottomContent?.setOnSendVoiceListener(object : VoiceRecordView.OnSendVoiceListener {
            override fun onSendVoice(voicePath: String, voiceTime: Int) {
                imViewModel?.sendHqVoiceMessage(voicePath, voiceTime)
            }

        })
        // Video picking closes the keyboard and image panel before showing the dialog inside the
        // hosting activity.
        binding?.bottomContent?.onClickVideoCallback = {
            closeInput()
            callback?.closeImage()
            activity(context) {
                MediaVideoDialogFragment.show(supportFragmentManager)
            }
        }

        // Transfer opens only if the view model already holds the chat user.
        binding?.bottomContent?.onClickTransferCallback = {
            closeInput()
            imViewModel?.imUserLiveData?.value?.let { AppCompat.startActivity(context, TransferActivity.newIntent(context, it)) }
        }
    }

    /**
     * Inflates with attachToRoot false and adds the view manually. The layout root must be a
     * LinearLayout.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_im_extension, this, false)
        addView(view)
        // id always holds the view currently being looked up, so the exception names the first
        // missing one. For example, if et_content is absent, the message names et_content.
        var id = R.id.bottomContentView
        val bottomContentView = ViewBindings.findChildViewById<BottomContentView>(view, R.id.bottomContentView)
        if (bottomContentView != null) {
            id = R.id.et_content
            val etContent = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_content)
            if (etContent != null) {
                id = R.id.rewardTimeView
                val rewardTimeView = ViewBindings.findChildViewById<RewardTimeView>(view, R.id.rewardTimeView)
                if (rewardTimeView != null) {
                    id = R.id.tv_send
                    val tvSend = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_send)
                    if (tvSend != null) {
                        binding = BottomInputBinding(
                            view as LinearLayout,
                            bottomContentView,
                            etContent,
                            rewardTimeView,
                            tvSend
                        )
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClickCall(view: View) {
        closeInput()
        callback?.closeImage()
        // The conversation target id is the callee for this call.
        CallCompat.startCall(context, mCurTargetId, 102)
    }

    override fun onClickGift(view: View) {
        closeInput()
        callback?.closeImage()
        callback?.showGiftView()
    }

    /**
     * The image picker opens only from the callback of the read-media permission request.
     */
    override fun onClickPhoto(view: View) {
        closeInput()
        context.requestReadMedia {
            callback?.openImage()
        }
    }

    override fun onClickVoice(view: View) {
        closeInput()
        callback?.closeImage()
        binding?.bottomContent?.showVoiceView()
    }

    /**
     * Dropping these references makes later calls through binding and callback no-ops.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        callback = null
        imViewModel = null
        fileBeans = null
    }

    fun resetBottomMenuParams(isShow: Boolean) {
        LogUtils.d("im bottomMenu params:$isShow")
        val params = binding?.bottomContent?.layoutParams as LinearLayout.LayoutParams
        // A shown menu gets a 20dp bottom margin, converted to pixels. A hidden menu gets no
        // margin and its picture view is also hidden.
        params.bottomMargin = if (isShow) dp2px(context, 20f) else 0
        binding?.bottomContent?.layoutParams = params
        if (!isShow) {
            binding?.bottomContent?.hidePictureView()
        }
    }

    fun setCallViewStatus(isFriend: Boolean) {
        binding?.bottomContent?.setCallViewStatus(isFriend)
    }

    fun setMessageInterceptor(interceptor: IMessageInterceptor?) {
        binding?.bottomContent?.setMessageInterceptor(interceptor)
    }

    fun setTransferStatus(isShow: Boolean? = false) {
        binding?.bottomContent?.updateTransferUi(isShow)
    }

    fun updateReward(reward: ImReward?) {
        binding?.rewardTime?.setData(reward)
    }

    fun updateRewardClear() {
        binding?.rewardTime?.clear()
    }

    /**
     * With images selected, the button is enabled and shows their count, for example "3" for three
     * files. Without images, its label is cleared and its state follows whether any text is typed.
     */
    fun updateSendImage(fileBeans: List<FileBean>?) {
        this.fileBeans = fileBeans
        if (fileBeans.isNullOrEmpty()) {
            if (TextUtils.isEmpty(content)) {
                binding?.checkBox?.isChecked = false
                binding?.checkBox?.isEnabled = false
            } else {
                binding?.checkBox?.isChecked = true
                binding?.checkBox?.isEnabled = true
            }
            binding?.checkBox?.text = ""
        } else {
            binding?.checkBox?.isChecked = true
            binding?.checkBox?.isEnabled = true
            binding?.checkBox?.text = fileBeans.size.toString()
        }
    }

    /**
     * Reads the current input text through getContent, so it reflects what the user has typed at
     * call time.
     */
    private val content: String
        get() = binding?.inputText.getContent().toString()

    /**
     * Implemented by the host. This view calls closeImage, openImage and showGiftView from its
     * menu actions.
     */
    interface Callback {
        fun showRechargeView()
        fun showGiftView()

        fun openImage()

        fun closeImage()
    }
}
