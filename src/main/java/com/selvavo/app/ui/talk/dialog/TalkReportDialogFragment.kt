/*
 * Bottom dialog for reporting a live session: it shows the reported user's avatar, nickname and
 * ID, takes a written reason and sends it to the server. The companion show() displays a new
 * instance and then assigns liveBean, whose setter pushes the data into the views through
 * updateUi. createView builds the binding by hand and throws if the layout lacks any expected
 * child. Submitting needs at least five characters and dismisses only on a successful response,
 * while taps, the close icon and the back gesture hide the keyboard before closing.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.CopyUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.getContentLength
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import app.databinding.TalkReportDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 举报弹窗
 */
class TalkReportDialogFragment : BaseAppDialogFragment() {

    /**
     * Null until createView finds every view; all uses go through safe calls, so anything run
     * before then does nothing.
     */
    private var binding: TalkReportDialogBinding? = null

    /**
     * updateUi runs only from this setter, so the views show this data only if binding already
     * exists when the value is assigned.
     */
    private var liveBean: LiveBean? = null
        set(value) {
            field = value
            updateUi()
        }

    companion object {

        fun show(
            fragmentManager: FragmentManager?,
            liveBean: LiveBean?
        ) {
            // With no FragmentManager the dialog is silently not shown.
            if (fragmentManager == null) return
            val fragment = TalkReportDialogFragment()
            fragment.showNowOnly(fragmentManager, "talk_report")
            fragment.liveBean = liveBean
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_report_fragment, container, false)
        // Id of the view that is checked last; reported when it is missing
        var missingId = R.id.cl_content_view
        // missingId is moved forward before each lookup, so leaving run early leaves it naming the
        // view that failed; if et_content is absent, the exception names et_content. cv_face_view,
        // cv_user_view and tv_title are only checked for presence and never stored.
        run {
            val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
                ?: return@run
            missingId = R.id.cv_face_view
            ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_face_view) ?: return@run
            missingId = R.id.cv_user_view
            ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_user_view) ?: return@run
            missingId = R.id.et_content
            val etContent = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_content)
                ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.iv_face
            val ivFace = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face) ?: return@run
            missingId = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname) ?: return@run
            missingId = R.id.tv_submit
            val tvSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit) ?: return@run
            missingId = io.rong.imkit.R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) ?: return@run
            missingId = R.id.tv_userId
            val tvUserId = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId) ?: return@run
            // The layout root must be a ConstraintLayout, otherwise this cast throws.
            val rootView = view as ConstraintLayout
            binding = TalkReportDialogBinding(
                rootView, clContentView, etContent, ivClose,
                ivFace, tvNickname, tvSubmit, tvUserId
            )
            // Because run is inline, this returns from createView itself, so the throw below is
            // reached only when a lookup failed.
            return rootView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        binding?.clContentView?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
    }

    override fun initListener() {
        // The content view has its own click listener, so only taps outside the content reach this
        // handler and act like back.
        binding?.rootView?.setOnClickListener { onBackPressedClick() }
        binding?.clContentView?.setOnClickListener { onCloseInputClick() }
        binding?.ivClose.setOnTapListener { onCloseClick() }
        binding?.tvUserId.setOnTapListener { copyUserNo() }
        binding?.tvSubmit.setOnTapListener { onSubmitClick() }
        initDecorViewListener()
    }

    private fun updateUi() {
        liveBean?.let {
            binding?.ivFace.loadAvatar(it.user?.avatar)
            binding?.tvNickname?.text = it.user?.nickname
            binding?.tvUserId?.text = StringBuilder().apply {
                append("ID:")
                append(it.user?.user_no)
            }.toString()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initDecorViewListener() {
        // Returning false lets the touch carry on to normal handling, so every touch on the window
        // also hides the keyboard.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            binding?.etContent.closeInput()
            false
        }
    }

    private fun onBackPressedClick() {
        // With the keyboard open, the first outside tap only hides it and a second tap dismisses.
        if (requireActivity().isShowKeyboard()) {
            binding?.etContent.closeInput()
        } else {
            dismiss()
        }
    }

    private fun onSubmitClick() {
        // A reason of four characters shows a toast and sends nothing; five or more goes on to
        // postReport.
        if (binding?.etContent.getContentLength() < 5) {
            context.showToast(R.string.talk_title_enter_5_char)
            return
        }
        postReport(binding?.etContent.getContent())
    }

    private fun copyUserNo() {
        // Without a liveBean there is no user number to copy.
        if (liveBean == null) return
        CopyUtils.copy(requireActivity(), liveBean?.user?.user_no)
    }

    private fun onCloseInputClick() {
        binding?.etContent.closeInput()
    }

    private fun onCloseClick() {
        binding?.etContent.closeInput()
        dismiss()
    }

    private fun postReport(content: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                // Sends the live id, which may be null, the fixed value 6 and the reason text.
                postReport(liveBean?.id, 6, content)
            }
            // On a null or failed response the dialog stays open with the text kept, so the user
            // can submit again.
            if (response != null && response.isSuccess()) {
                dismiss()
            }
        }
    }
}
