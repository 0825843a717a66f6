/*
 * Shows a confirmation dialog whose icon and message are chosen by an integer type from 1 to 5.
 * The companion show creates the fragment, stores the callback and type, then shows it. createView
 * inflates the layout and builds the binding by hand, and initView applies the chosen type to that
 * binding. One tap target only dismisses; the other passes true to the callback and then
 * dismisses, so the callback never receives false.
 */
package com.selvavo.app.ui.live.link.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextsBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width

/**
 * 连麦-再次确认 弹窗
 */
class LiveLinkConfirmAgainDialogFragment : BaseAppDialogFragment() {

    // 确认回调
    var confirmCallback: ((Boolean) -> Unit)? = null

    /**
     * The setter redraws at once, but while binding is still null (as when show sets it before the
     * view exists) every call inside setViewUi does nothing, which is why initView applies type
     * again.
     */
    var type = 1 // 弹窗类型（1 到 5，决定图标与文案）
        set(value) {
            field = value
            setViewUi(value)
        }

    private var binding: ImageTextsBinding? = null


    private fun setViewUi(formType: Int) {
        // Values outside 1 to 5 match no branch and leave the layout's own image and text
        // unchanged.
        when (formType) {
            1 -> {
                // 移除连麦
                binding?.image?.setImageResource(R.drawable.ic_remove_tag)
                binding?.valueText?.setText(R.string.link_remove_user_text)
            }

            2 -> {
                // 重新连接
                binding?.image?.setImageResource(R.drawable.ic_conniction_again_tag)
                binding?.valueText?.setText(R.string.tag_again_connection_text)
            }

            3 -> {
                binding?.image?.setImageResource(R.drawable.ic_pk_again_tag)
                binding?.valueText?.setText(R.string.ta_pk_content)
            }

            4 -> {
                binding?.image?.setImageResource(R.drawable.ic_follow_clear_tag)
                binding?.valueText?.setText(R.string.follow_clear_ta_content)
            }

            5 -> {
                binding?.image?.setImageResource(R.drawable.ic_kuck_ok_tag)
                binding?.valueText?.setText(R.string.kick_tip_content)
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Each child view is looked up in turn, and missingId is moved to the next id just before
        // that lookup. If tv_clear is absent, for example, missingId still holds tv_clear when the
        // checks fail, so the exception names that view.
        val view = inflater.inflate(R.layout.dialog_live_link_remove_user, container, false)
        // 逐个查找子视图，缺失时报告对应的 id
        var missingId = R.id.iv_link_remove_tag
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_link_remove_tag)
        if (image != null) {
            missingId = R.id.tv_clear
            val clearText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clear)
            if (clearText != null) {
                // This id comes from the io.rong.sight package's R class, not from the app's own
                // R.
                missingId = io.rong.sight.R.id.tv_confirm
                val confirmText = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_confirm)
                if (confirmText != null) {
                    missingId = R.id.tv_user_content
                    val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_content)
                    if (contentText != null) {
                        missingId = R.id.view_line
                        val line = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                        if (line != null) {
                            val root = view as ConstraintLayout
                            // The binding exists only after every lookup succeeds; the listeners
                            // and setViewUi depend on it through null-safe calls.
                            binding = ImageTextsBinding(root, image, clearText, confirmText, contentText, line)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        super.initListener()
        // Dismisses without calling confirmCallback, so cancelling gives the caller no notice.
        binding?.subtitleText.setOnTapListener {
            dismiss()
        }
        binding?.titleText.setOnTapListener {
            // The callback runs before dismiss.
            confirmCallback?.invoke(true)
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        setViewUi(type)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.width = context.width(32f)
    }

    companion object {

        /**
         * 显示弹窗
         *
         * @param fragmentManager fragmentManager
         * @param type 弹窗类型（1 到 5，决定图标与文案）
         * @param bloc 回调
         */
        fun show(fragmentManager: FragmentManager?, type: Int, bloc: (Boolean) -> Unit) {
            // With a null fragmentManager nothing is created or shown, and bloc is never called.
            fragmentManager?.let {
                LiveLinkConfirmAgainDialogFragment().apply {
                    confirmCallback = bloc
                    // The explicit this is needed because the parameter type shadows the property.
                    this.type = type
                }.showNowOnly(fragmentManager, "live_link_confirm_again")
            }
        }
    }
}
