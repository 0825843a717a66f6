/*
 * Shows a bottom dialog of link invite settings for one LivePKMessage, with the layout bound by
 * hand into a LinkSettingsBinding. show() creates the fragment, stores the message, the starting
 * block state and a result callback, and displays it. initView sets both setting items from the
 * message type, and initListener wires the taps. Tapping the second item opens a confirmation
 * dialog. On confirm, removeBlockUser posts the block change, and on success it calls
 * resetTextChecked on the item and reports the item's resulting checked state through the stored
 * callback.
 */
package com.selvavo.app.ui.live.link.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.content.LivePKMessage
import app.databinding.LinkSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLinkInviteSettingDialogFragment : BaseAppDialogFragment() {
    private var binding: LinkSettingsBinding? = null
    internal var livePKMessage: LivePKMessage? = null
    private var onTabCallback: (() -> Unit)? = null

    /* 初始的屏蔽开关状态 */
    private var isBlock = false

    /* 屏蔽设置请求成功后回传当前的开关状态 */
    private var onTabBlockCallback: ((Boolean) -> Unit)? = null

    companion object {
        /**
         *
         * @param fragmentManager 用于管理Fragment的Fragment管理器。
         * @param data 附加到Fragment的LivePKMessage实例。
         * @param isBlock 是否屏蔽后就不会再收到邀请
         * @param bloc 是否屏蔽后就不会再收到邀请
         */
        fun show(
            fragmentManager: FragmentManager?,
            data: LivePKMessage?,
            isBlock: Boolean,
            bloc: ((Boolean) -> Unit),
        ) {
            // A null fragmentManager means nothing is created or shown.
            fragmentManager?.let {
                LiveLinkInviteSettingDialogFragment().apply {
                    // The message and the block state are assigned before showing, because
                    // initView reads both.
                    this.livePKMessage = data
                    this.isBlock = isBlock
                    showNowOnly(it, "live_link_disturb_settings")
                    onTabBlockCallback = bloc
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
            // A tap on the full-screen root, outside the panel, closes the dialog.
            binding?.rootLayout?.setOnTapListener(
                bloc = { dismiss() }
            )

            // The panel gets its own empty tap handler, so taps inside it are handled there and do
            // not dismiss the dialog.
            binding?.settingsContainer?.setOnTapListener(
                bloc = {}
            )

        binding?.closeIcon?.setOnTapListener(
            bloc = { dismiss() }
        )

        binding?.secondSetting?.itemCallback = {
            // 已勾选时为 1，否则按邀请类型区分
            val type = if (binding?.secondSetting?.textChecked == true) {
                1
            } else if (livePKMessage?.type == 1) 2 else 3
            LiveLinkConfirmAgainDialogFragment.show(parentFragmentManager, type) {
                removeBlockUser(binding?.secondSetting?.textChecked == true)
            }
        }
    }

    override fun initView() {
        super.initView()
        val type = livePKMessage?.type
        LogUtils.d("当前传进来的type:$type isBlock：$isBlock")
        binding?.settingsContainer?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        // For message type 1, the two items get types 1 and 5. For any other type, or a null
        // message, they get 3 and 6.
        binding?.firstSetting?.type = if (livePKMessage?.type == 1) 1 else 3
        binding?.secondSetting?.type = if (livePKMessage?.type == 1) 5 else 6
        // This seeds the second item with the state passed to show().
        binding?.secondSetting?.textChecked = isBlock
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The layout is inflated unattached, and each required child is looked up by ID. The title
        // comes from the imkit resource IDs and must exist, yet it is not passed into the binding.
        val rootView = inflater.inflate(R.layout.dialog_live_link_invite_setting, container, false)
        val clContentView: ConstraintLayout? =
            ViewBindings.findChildViewById(rootView, R.id.cl_content_view)
        val ivDismiss: AppCompatImageView? = ViewBindings.findChildViewById(rootView, R.id.iv_dismiss)
        val tvTitle: TextView? = ViewBindings.findChildViewById(rootView, io.rong.imkit.R.id.tv_title)
        val viewConnectionSetting: LinkSettingItemView? =
            ViewBindings.findChildViewById(rootView, R.id.view_connection_Setting)
        val viewTaConnectionSetting: LinkSettingItemView? =
            ViewBindings.findChildViewById(rootView, R.id.view_ta_connection_Setting)

        // 找出第一个缺失的子视图
        val missingId = when {
            clContentView == null -> R.id.cl_content_view
            ivDismiss == null -> R.id.iv_dismiss
            tvTitle == null -> io.rong.imkit.R.id.tv_title
            viewConnectionSetting == null -> R.id.view_connection_Setting
            viewTaConnectionSetting == null -> R.id.view_ta_connection_Setting
            else -> {
                // binding is only assigned on this path. If any view is missing, it stays null and
                // the method throws instead of returning.
                binding = LinkSettingsBinding(
                    rootView as ConstraintLayout,
                    clContentView,
                    ivDismiss,
                    viewConnectionSetting,
                    viewTaConnectionSetting
                )
                return rootView
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // The message uses the resource name rather than the raw integer ID.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            it.openWindowInsets()
        }
        val attributes = dialog?.window?.attributes //拿到整个窗口所对应的属性
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        attributes?.dimAmount = 0f //阴影大小
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs only if onTabCallback has been set.
        onTabCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White
        )
    }

    /* 删除开关设置请求*/
    private fun removeBlockUser(isBlock: Boolean) {
        // The coroutine is tied to the fragment's lifecycleScope and runs its result handling on
        // the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(bloc = {
                val type = livePKMessage?.type ?: 1
                val userId = livePKMessage?.userId
                val i = if (isBlock) 2 else 1
                postLinkBlock(type, userId, i)
            })?.run {
                // Only a successful response changes the item and notifies the caller. On failure,
                // the item and the callback are left untouched.
                if (this.isSuccess()) {
                    binding?.secondSetting?.resetTextChecked()
                    onTabBlockCallback?.invoke(binding?.secondSetting?.textChecked == true)
                }
            }
        }
    }
}
