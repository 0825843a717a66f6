/*
 * A console dialog for an active mic link, shown with a bottom white dialog theme. It shows the
 * linked user's name and the PK time, opens the user-list, PK-history, settings and end-link
 * dialogs, and starts or restarts a PK. initView chooses between a waiting layout and the
 * start/restart button, depending on whether a PK request has been sent and is still awaiting a
 * reply. A tap on the link-state row calls startLinkPk; on success it switches to the waiting
 * layout and sends a PK data stream. Events in onHandlerEvent refresh the name, dismiss the
 * dialog, or return to the button layout and clear the PK time.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.LiveLinkConsoleBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.net.ApiEngine
import com.fennonia.net.postActionLinkWithDefaults
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toLiveChat
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.isChannelMessage
import com.selvavo.app.ui.live.link.AgoraDataStreamCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLinkConsoleDialogFragment : BaseAppDialogFragment() {
    companion object {
        /**
         * Does nothing when the manager is null; otherwise shows a new instance with showNowOnly
         * under the tag "live_link_connection".
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                LiveLinkConsoleDialogFragment().showNowOnly(
                    it,
                    "live_link_connection"
                )
            }
        }
    }

    /**
     * Stays null until createView finds every child view; every later use goes through safe calls.
     */
    private var binding: LiveLinkConsoleBinding? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_connection, container, false)
        // 逐个查找子视图，缺失时抛出异常
        var missingId = R.id.cl_content_view
        // Each lookup sets missingId before it searches, so a null result leaves through
        // return@run with missingId naming the absent view. If all lookups succeed, the return
        // inside the block returns from createView itself and skips the throw below.
        run {
            val contentView = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.cl_start_pk
            val startPkLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.iv_connection_user
            val connectionUser = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_end_connection
            val endConnection = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_pk_record
            val pkRecord = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_pk_setting
            val pkSetting = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ll_link_state
            val linkState = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.tv_link_name
            val linkName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_pk_time
            val pkTime = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_start_pk
            val startPk = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // Assumes the inflated layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = LiveLinkConsoleBinding(
                root,
                contentView,
                startPkLayout,
                connectionUser,
                endConnection,
                pkRecord,
                pkSetting,
                linkState,
                linkName,
                pkTime,
                startPk
            )
            return root
        }
        // Reached only when a lookup returned null; the exception reports the resource name of the
        // first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun initListener() {
        binding?.root?.setOnTapListener {
            dismiss()
        }
        // The content panel gets a no-op tap handler, so that root's dismiss handler covers only
        // the area outside the panel.
        binding?.contentView?.setOnTapListener {}
        binding?.connectionUser.setOnTapListener {
            showLinkUserListDialog()
        }
        binding?.pkRecord.setOnTapListener {
            showLinkPkHistoryDialog()
        }
        binding?.pkSetting.setOnTapListener {
            showLinkSettingDialog()
        }
        binding?.endConnection.setOnTapListener {
            showEndLinkDialog()
        }
        binding?.linkState.setOnTapListener {
            // Type 4 restarts a PK that is already running and type 3 starts a new one.
            // startLinkPk uses the type to choose both the id and the stream code.
            if (LinkPKCompat.isPk()){
                // 重新开始pk
                startLinkPk(4)
            }else{
                // 点击开始pk
                startLinkPk(3)
            }

        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.run {
            openWindowInsets(this)
        }
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0.0f
    }

    override fun initView() {
        updateName()

        // 显示pk时间
        binding?.pkTime?.text=getString(R.string.pk_time_s,LinkPKCompat.getPKTime().toString())

        // A PK request has been sent and not yet settled, so the waiting layout is shown instead
        // of the start/restart button.
        if (AgoraDataStreamCompat.isSendPkWait()){
            //更新pk
            binding?.linkState?.visibility = View.GONE
            binding?.startPkLayout?.visibility = View.VISIBLE
        }else {
            resetPkUi()
        }
    }

    /**
     * 获取连麦人名称
     */
    private fun getLinkName(): String? {
        // An empty seat list gives "", and more than one entry gives the multiple-people string.
        // Exactly one entry gives that user's nickname, which may be null.
        val list = LinkPKCompat.getLinkSeatData()
        if (list.isEmpty()) {
            return ""
        }
        if (list.size > 1) {
            return getString(R.string.str_multiple_people)
        }
        return list.first().user?.nickname
    }

    private fun updateName() {
        val name = getLinkName()
        val message = getString(R.string.link_about, name)
        // Colours the name inside the formatted message with #02CF97.
        binding?.linkName?.text = StringUtil.getStringAndColor(message, name, "#02CF97")
    }

    //重置pk
    private fun resetPkUi() {
        // The label follows the current PK state. The visibility pair set below is the inverse of
        // the waiting layout set in initView and startLinkPk.
        if (LinkPKCompat.isPk()){
            binding?.startPk?.setText(R.string.restart_pk)
        }else{
            binding?.startPk?.setText(R.string.start_pk)
        }
        binding?.linkState?.visibility = View.VISIBLE
        binding?.startPkLayout?.visibility = View.GONE
    }

    // 连接用户列表
    private fun showLinkUserListDialog() {
        // Inviting users is blocked while a PK is running; a toast is shown instead.
        if (!LinkPKCompat.isPk())
            LiveLinkUserListDialogFragment.show(parentFragmentManager)
        else showToast(
            context,
            R.string.str_pk_not_invite_user
        )
    }

    // 设置
    private fun showLinkSettingDialog() {
        LiveLinkSettingDialogFragment.show(parentFragmentManager)
    }

    // 断开连接
    private fun showEndLinkDialog() {
        // Confirming in the end-link dialog also closes this console.
        LiveLinkEndDialogFragment.show(parentFragmentManager) {
            dismiss()
        }
    }

    // 查询pk历史
    private fun showLinkPkHistoryDialog() {
        LiveLinkPkHistoryDialogFragment.show(parentFragmentManager)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_link_seat" -> updateName()
            "live_link_change" -> {
                val value = LiveMessageCompat.kvLinkLiveData.value
                // A link value whose type is 0 closes the console.
                if (value?.type == 0) {
                    dismiss()
                }
            }
            "live_message" -> {
                val chatMessage = event.value.toLiveChat()
                if (chatMessage != null && chatMessage.isChannelMessage) {
                    // A channel chat message of type 24 returns the dialog to the button layout
                    // and clears the stored PK time.
                    if(chatMessage.type== 24) {
                        resetPkUi()
                        //时间复位
                        AgoraDataStreamCompat.clearPkTime()
                    }

                }
            }
            "live_pk_anim"->{
                //返回1 pk开始
                val isPk = event.value
                // Unlike resetPkUi, this always shows the restart label and does not read
                // LinkPKCompat.isPk().
                if(TextUtils.equals(isPk,"1")){
                  //重置pk
                    binding?.startPk?.setText(R.string.restart_pk)
                    // Same visibility pair as resetPkUi: the link-state row is shown and the
                    // waiting layout is hidden.
                    binding?.linkState?.visibility = View.VISIBLE
                    binding?.startPkLayout?.visibility = View.GONE
                    //时间复位
                    AgoraDataStreamCompat.clearPkTime()
                }
            }
            "live_pk_wait_timeout"->{
               //PK等待超时
                resetPkUi()
            }
        }
    }

    /**
     * startLinkPk sends the link action and, on success, shows the waiting layout and sends a PK
     * data stream. A null or unsuccessful response leaves the UI as it was. For example, type 4
     * sends the PK id, and on success the stream is sent with code 5 plus the response body's id
     * and timeout.
     */
    private fun startLinkPk(type: Int) {
        // Because it uses lifecycleScope, the request is cancelled when the fragment is destroyed.
        // The Main dispatcher keeps the view updates on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                //type为3时使用linkId，否则使用pkId
                val id=if (type==3) LinkPKCompat.getLinkId() else LinkPKCompat.getPkId()

                postActionLinkWithDefaults(id, type)
            }
            response?.let {
                if (it.isSuccess) {
                    val body = it.data
                    binding?.linkState?.visibility = View.GONE
                    binding?.startPkLayout?.visibility = View.VISIBLE
                    // Stream code 2 goes with type 3 and code 5 with any other type. A null body
                    // passes null id and timeout.
                    AgoraDataStreamCompat.sendPkDataStream(
                        if (type==3) 2 else 5,
                        body?.id,
                        body?.timeout
                    )
                }
            }
        }
    }
}
