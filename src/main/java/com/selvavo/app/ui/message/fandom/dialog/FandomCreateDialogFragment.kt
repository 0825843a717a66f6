/*
 * Shows a bottom dialog for creating a fan group from the current live room's group, reading its
 * avatar, name, level and level options from TalkRoomCompat.liveBean. createView fills the
 * binding. initView and initListener read that binding through safe calls, so they do nothing
 * while it is null. Picking a level opens FandomLevelDialogFragment, whose callback writes into
 * level and refreshes the label through updateLevelUi. Tapping create passes level to
 * createFandom. Its result then updates the group id, opens the group conversation and shows the
 * floating talk window.
 */
package com.selvavo.app.ui.message.fandom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import app.databinding.FandomCreateDialogBinding

import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.helper.createFandom
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.widget.AvatarView

import io.rong.imlib.model.Conversation

/**
 * 创建粉丝团
 */
class FandomCreateDialogFragment : BaseDialogFragment() {

    /**
     * Set only in createView and null until then, which is why every use goes through a safe call.
     */
    private var binding: FandomCreateDialogBinding? = null
    /**
     * Level for the new group: seeded in initView from the group level, or 1 when absent, and
     * replaced by the picker's result.
     */
    private var level: Int = 0

    private fun updateLevelUi() {
        // Formats the level into R.string.group_level, and does nothing while binding or context
        // is null.
        binding?.levelText?.text = context?.getString(R.string.group_level, level.toString())
    }

    /**
     * 绑定视图
     *
     * 加载布局并查找必需的子视图，缺少任一视图时抛出异常
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_fandom_create, container, false)
        // id follows each lookup, so the exception names the first missing view; for example, if
        // tv_create is absent, it reads R.id.tv_create.
        var id = R.id.cl_content_view
        val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentView != null) {
            id = R.id.iv_dismiss
            val dismissView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
            if (dismissView != null) {
                id = R.id.iv_fandom_avatar
                val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_fandom_avatar)
                if (avatarView != null) {
                    id = R.id.ll_select_level
                    val levelSelectView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_select_level)
                    if (levelSelectView != null) {
                        id = R.id.tv_create
                        val createButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_create)
                        if (createButton != null) {
                            id = R.id.tv_fandom_name
                            val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_fandom_name)
                            if (nameView != null) {
                                id = R.id.tv_level_tag
                                // tv_level_tag is only checked for presence, and the binding does
                                // not keep it.
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_level_tag) != null) {
                                    id = R.id.tv_level_text
                                    val levelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_level_text)
                                    if (levelText != null) {
                                        id = R.id.tv_title
                                        // tv_title is likewise only required to exist, not stored.
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                            // The cast requires the layout root to be a
                                            // ConstraintLayout; it becomes binding.root, whose
                                            // click dismisses the dialog.
                                            val root = view as ConstraintLayout
                                            binding = FandomCreateDialogBinding(
                                                root, contentView, dismissView, avatarView,
                                                levelSelectView, createButton, nameView, levelText
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * 初始化视图监听器
     *
     * 点击外部或关闭按钮关闭对话框，选择等级后刷新显示，点击创建后创建粉丝团并进入群聊。
     */
    override fun initListener() {
        // Taps outside the content panel land on the root and close the dialog.
        binding?.root?.setOnClickListener {
            dismiss()
        }
        // The empty listener consumes taps inside the panel so they do not fall through to the
        // root and dismiss.
        binding?.contentView?.setOnClickListener { }
        binding?.dismissView.setOnTapListener {
            dismiss()
        }
        // Opens the picker with type 1 (white text, close button shown), the group's options and
        // the current level preselected.
        binding?.levelSelectView.setOnTapListener {
            FandomLevelDialogFragment.show(parentFragmentManager,
                type = 1,
                options = TalkRoomCompat.liveBean?.group?.options,
                level = level) { newLevel ->
                level = newLevel
                updateLevelUi()
            }
        }
        binding?.createButton.setOnTapListener {
            activity?.apply {
                // The callback receives the new group id; a null id is stored as 0 on the live
                // room group before the group conversation is opened.
                createFandom(level) { groupId ->
                    TalkRoomCompat.liveBean?.group?.id = groupId?.toInt() ?: 0
                    ImCompat.startConversationActivity(activity, groupId,
                        conversationType = Conversation.ConversationType.GROUP)
                    // The floating window is shown and this dialog closed only after the
                    // conversation has been started.
                    TalkRoomCompat.showTalkFloat()
                    dismiss()
                }
            }
        }
    }

    /**
     * 初始化视图
     *
     * 设置底部导航栏留白，并显示当前直播间群组的头像、名称和等级。
     */
    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above the bar once
        // window insets are opened.
        binding?.contentView?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.avatarView?.setAvatar(TalkRoomCompat.liveBean?.group?.avatar)
        binding?.nameView?.text = TalkRoomCompat.liveBean?.group?.name
        // Falls back to level 1 when there is no live room, group or level.
        level = TalkRoomCompat.liveBean?.group?.level ?: 1
        updateLevelUi()
    }

    /**
     * 初始化窗口
     *
     * 开启窗口 insets 并取消背景变暗。
     */
    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
        // No dimming behind the dialog, so the live room stays fully visible around it.
        dialog?.window?.attributes?.dimAmount = 0F
    }


    /**
     * 当对话框创建时调用，用于初始化对话框样式
     *
     * @param savedInstanceState 保存的非易失性状态信息，如果没有则为null
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_DialogFragment_Bottom_White)
    }


    companion object {

        /**
         * A null manager makes this a no-op; showNowOnly receives a fixed tag.
         */
        fun show(fragmentManager: FragmentManager?) {
            if (fragmentManager != null) {
                FandomCreateDialogFragment().showNowOnly(fragmentManager, "FandomCreateDialogFragment")
            }
        }
    }
}
