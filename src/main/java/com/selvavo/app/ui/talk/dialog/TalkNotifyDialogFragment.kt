/*
 * Shows the notify text of TalkRoomCompat.liveBean in a dialog and lets a room owner or admin edit
 * and save it. createView builds a CardFormBinding, initView fills the field and locks it for
 * other users, and initListener wires close, input checking and submit. The save label's selected
 * state works as the enable flag: it is selected only while the content is at least 5 long, and
 * submitIfEnabled posts only then. Loading and saving both write their result back into the shared
 * liveBean.notify.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.ApiEngine
import com.fennonia.net.joinLiveWithDefaults
import com.fennonia.net.postEditRoomWithDefaults
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.getContentLength
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isAdmin
import com.selvavo.app.ui.talk.compat.isRoomOwner
import app.databinding.CardFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkNotifyDialogFragment:BaseAppDialogFragment() {

    /**
     * Stays null until createView finds every required child, and every use goes through safe
     * calls.
     */
    var binding:CardFormBinding? = null

    /**
     * Looks up each required child in a fixed order and updates missingId before each lookup, so
     * the exception names the first view that was not found. For example, if cv_content_view
     * exists but cv_save does not, the message names cv_save's resource name.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_notify_fragment, container, false)
        // Id of the view that is looked up, reported if it is missing
        var missingId = R.id.cv_content_view
        val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_content_view)
        if (firstCard != null) {
            missingId = R.id.cv_save
            val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_save)
            if (secondCard != null) {
                missingId = R.id.et_content
                val inputField = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_content)
                if (inputField != null) {
                    missingId = R.id.iv_close
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                    if (iconView != null) {
                        missingId = R.id.tv_save
                        val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_save)
                        if (labelText != null) {
                            missingId = io.rong.imkit.R.id.tv_title
                            if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                missingId = R.id.view_line
                                val lineView = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                                if (lineView != null) {
                                    // Casting assumes the inflated root is a ConstraintLayout; any
                                    // other root type throws ClassCastException here.
                                    val rootLayout = view as ConstraintLayout
                                    binding = CardFormBinding(rootLayout, firstCard, secondCard, inputField, iconView, labelText, lineView)
                                    return rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        updateUi()
        // Only owners and admins see secondCard. For everyone else, clearing keyListener stops
        // keyboard editing and the transparent card background makes the field read as plain text.
        if (isRoomOwner(TalkRoomCompat.liveBean) || isAdmin(TalkRoomCompat.liveBean)) {
            binding?.secondCard?.visibility = View.VISIBLE
        }else{
            binding?.secondCard?.visibility = View.GONE
            binding?.inputField?.keyListener = null
            binding?.firstCard?.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), io.rong.imkit.R.color.transparent))
        }
        // updateUi has already shown the cached liveBean.notify, so the text is visible before
        // this asynchronous load returns.
        loadNotify()
        // Sets the starting gate. With 4 characters the label stays unselected and a tap on it
        // does nothing. With 5 it becomes selected.
        binding?.labelText?.isSelected = binding?.inputField.getContentLength() >= 5
    }

    override fun initListener() {
        binding?.iconView.setOnTapListener{ closeDialog() }
        binding?.inputField?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every change, including setText calls from updateUi, so the gate also
            // follows text that was loaded rather than typed.
            override fun afterTextChanged(s: Editable) {
                binding?.labelText?.isSelected = binding?.inputField.getContentLength() >= 5
            }
        })
        binding?.labelText.setOnTapListener{ submitIfEnabled() }
        initDecorViewListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initDecorViewListener() {
        // Returning false leaves the touch unconsumed, so the keyboard closes and the touch still
        // reaches other handlers.
        binding?.rootLayout?.setOnTouchListener { v, event ->
            binding?.inputField.closeInput()
            false
        }
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            binding?.inputField.closeInput()
            false
        }
    }

    /**
     * 获取房间公告
     */
    private fun loadNotify() {
        // A null response or one that fails isSuccess leaves liveBean and the field unchanged. On
        // success the cache is overwritten first and the UI then reads from it.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request { liveApi ->
                liveApi.joinLiveWithDefaults(TalkRoomCompat.liveBean?.id, 0)
            }
            response?.takeIf { it.isSuccess() }?.let {
                TalkRoomCompat.liveBean?.notify = it.data?.notify
                updateUi()
            }
        }
    }

    /**
     * 更新房间公告
     */
    private fun postEditNotify() {
        // The field content is read again after the request succeeds and stored into
        // liveBean.notify. On failure nothing is cached and the dialog stays open.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(context) { api ->
                api.postEditRoomWithDefaults(
                    type = 2,
                    notify = binding?.inputField.getContent(),
                    liveId = TalkRoomCompat.liveBean?.id
                )
            }?.takeIf { it.isSuccess() }?.let {
                TalkRoomCompat.liveBean?.notify = binding?.inputField.getContent()
                showToast(context,R.string.api_success)
                dismiss()
            }
        }
    }

    /**
     * 更新房间公告数据 UI
     */
    private fun updateUi() {
        // Editors get the raw value, so null or empty text leaves the field empty. Other users see
        // the no_announcement string in its place.
        if (isRoomOwner(TalkRoomCompat.liveBean) || isAdmin(TalkRoomCompat.liveBean)) {
            binding?.inputField?.setText(
                TalkRoomCompat.liveBean?.notify
            )
        }else{
            binding?.inputField?.setText(TalkRoomCompat.liveBean?.notify)
            if (TalkRoomCompat.liveBean?.notify.isNullOrEmpty()) {
                binding?.inputField?.setText(R.string.no_announcement)
            }
        }
    }


    /**
     * Closes the keyboard before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding?.inputField?.closeInput()
        super.onDismiss(dialog)
    }

    override fun initWindow() {
        super.initWindow()
        // Overrides only the width that the base window setup produced, using the width(context,
        // 60f) helper.
        dialog?.window?.attributes?.width = width(context,60f)
    }

    private fun closeDialog() {
        binding?.inputField?.closeInput()
        dismiss()
    }

    private fun submitIfEnabled(){
        // The label's selected state is the only check before posting. It is kept current by
        // initView and the TextWatcher.
        if (binding?.labelText?.isSelected == true){
            postEditNotify()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?
        ) {
            // With a null manager, nothing is shown. Otherwise a new instance is shown right away
            // under the tag talk_notify.
            fragmentManager ?: return
            TalkNotifyDialogFragment().run {
                showNowOnly(fragmentManager, "talk_notify")
            }
        }
    }
}
