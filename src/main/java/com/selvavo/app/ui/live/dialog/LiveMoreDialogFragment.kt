/*
 * Shows the anchor's "more" menu in a live room as a five-column grid of options inside a bottom
 * dialog. createView binds the inflated views, initView fills the grid from getAnchorLiveMoreMenu
 * for the current music state, and initListener wires up closing. Each tap goes to onTapMenu,
 * which may switch the camera, stop music, open another dialog on parentFragmentManager, or report
 * back through onClickItemListener. Several items are refused with a toast while
 * LiveMessageCompat.isLink() is true. The listener can only be set through show, before the
 * fragment is displayed.
 */
package com.selvavo.app.ui.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.agora.AgoraCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import com.selvavo.app.ui.live.menu.LiveOptionMenuAdapter
import com.selvavo.app.ui.live.menu.MenuData
import com.selvavo.app.ui.live.menu.getAnchorLiveMoreMenu
import com.selvavo.app.ui.live.stickers.LiveSettingInteractionDialogFragment
import com.selvavo.app.ui.live.stickers.StickersCompat
import app.databinding.TwoLayoutRecyclerBinding

class LiveMoreDialogFragment : BaseAppDialogFragment() {

    private var binding: TwoLayoutRecyclerBinding? = null

    private var adapter: LiveOptionMenuAdapter? = null

    /**
     * Callback passed in through show. It receives 1 for music once the sticker check passes and 2
     * for filter. When it is null, those two items just dismiss the dialog.
     */
    private var onClickItemListener: ((position: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the bottom white dialog theme applies
        // to its window.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_more_action, container, false)
        // Tracks which lookup is currently being tried (content, then close icon, then recycler),
        // so the exception below names the first view that is missing.
        var id = R.id.cl_content_view
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentLayout != null) {
            id = R.id.iv_close
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (imageView != null) {
                id = R.id.recyclerViewMenu
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewMenu)
                if (recyclerView != null) {
                    // The layout root is cast to ConstraintLayout and used both as the binding
                    // root and as the returned view.
                    val rootLayout = view as ConstraintLayout
                    binding = TwoLayoutRecyclerBinding(rootLayout, contentLayout, imageView, recyclerView)
                    return rootLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the menu clear of the bar.
        binding?.contentLayout?.setPadding(0, 0, 0, getNavigationBarHeight(activity))

        // Five items per row, so for example 7 menu items take two rows.
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 5)
        adapter = LiveOptionMenuAdapter().apply {
            topPadding = dp2px(context, 5f)
            onTapMenuCallback = {
                onTapMenu(it)
            }
        }
        binding?.recyclerView?.adapter = adapter
        // The menu list is built once from the playback state at the moment the dialog opens and
        // is not rebuilt while the dialog is showing.
        val isPlaying = LiveMusicCompat.isPlayMusic()
        val data = getAnchorLiveMoreMenu(isPlaying)
        adapter?.submitList(data)
    }

    override fun initListener() {
        binding?.run {
            // A tap anywhere on the root outside the content area closes the dialog. The empty
            // listener on contentLayout keeps taps on the content from reaching the root.
            rootLayout?.setOnClickListener {
                dismiss()
            }
            imageView.setOnClickListener {
                dismiss()
            }
            // 拦截内容区域的点击，避免触发根布局的关闭
            contentLayout.setOnClickListener { }
        }
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets(this)
        // A dim amount of 0 leaves the live view behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    private fun onTapMenu(menu: MenuData) {
        when (menu) {
            MenuData.CAMERA -> {
                //切换摄像头
                AgoraCompat.switchCamera()
                dismiss()
            }
            MenuData.INTERACT -> {
                // While isLink() is true, the interaction settings do not open and only the toast
                // is shown.
                if (!LiveMessageCompat.isLink()) {
                    // 打开互动设置
                    LiveSettingInteractionDialogFragment.show(parentFragmentManager)
                    dismiss()
                } else {
                    showToast(context, R.string.str_sticker_function_not_use)
                }
            }
            MenuData.COVER -> {
                // 直播封面
                LiveCoverDialogFragment.show(parentFragmentManager)
                dismiss()
            }
            MenuData.WISH -> {
                if (!LiveMessageCompat.isLink()) {
                    // The link state is checked first, then stickerTurn. Either condition gives
                    // the same toast, and the dialog stays open.
                    if (StickersCompat.stickerTurn) {
                        showToast(context, R.string.str_sticker_function_not_use)
                    } else {
                        // 许愿池
                        LiveWishGiftDialogFragment.show(parentFragmentManager)
                        dismiss()
                    }
                } else {
                    showToast(context, R.string.str_sticker_function_not_use)
                }
            }
            MenuData.CALL_GIFT -> {
                if (!LiveMessageCompat.isLink()) {
                    if (StickersCompat.stickerTurn) {
                        showToast(context, R.string.str_sticker_function_not_use)
                    } else {
                        // 通话设置
                        LiveCallSetDialogFragment.show(parentFragmentManager)
                        dismiss()
                    }
                } else {
                    showToast(context, R.string.str_sticker_function_not_use)
                }

            }
            MenuData.FILTER -> {
                // 美颜/滤镜
                onClickItemListener?.also {
                    it(2)
                }
                dismiss()
            }
            MenuData.GOAL -> {
                if (!LiveMessageCompat.isLink()) {
                    if (StickersCompat.stickerTurn) {
                        showToast(context, R.string.str_sticker_function_not_use)
                    } else {
                        // 目标
                        LiveWishGoalDialogFragment.show(parentFragmentManager)
                        dismiss()
                    }
                } else {
                    showToast(context, R.string.str_sticker_function_not_use)
                }
            }

            MenuData.MUSIC -> {
                // 播放音乐
                StickersCompat.checkFunction(context) {
                    onMenuTapCallback()
                }
            }
            MenuData.MUSIC_EXIT -> {
                // Music is stopped before the dialog closes.
                LiveMusicCompat.stopMusic()
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * Reports position code 1 to the caller and closes the dialog.
     */
    private fun onMenuTapCallback() {
        onClickItemListener?.also {
            it(1)
        }
        dismiss()
    }

    companion object {
        /**
         * Does nothing when fragmentManager is null. The listener is assigned before showNowOnly,
         * so it is in place before any menu tap can happen.
         */
        fun show(fragmentManager: FragmentManager?, bloc: ((position: Int) -> Unit)? = null) {
            fragmentManager?.run {
                LiveMoreDialogFragment().apply {
                    onClickItemListener = bloc
                }.showNowOnly(this, "live_more_dialog")
            }
        }
    }
}
