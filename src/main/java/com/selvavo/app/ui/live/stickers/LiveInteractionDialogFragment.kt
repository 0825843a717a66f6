/*
 * Shows a bottom dialog with two sticker item views, left and right, whose data comes from
 * StickersCompat live data and whose save label decides whether edits are kept. createView builds
 * the binding that every later hook reads through null-aware calls, so those hooks touch no views
 * if it was never set. Tapping the label either saves, clears, or switches both items into a save
 * state. StickersCompat.saveState is shared with onDismiss, which clears the stickers while it is
 * still true.
 */
package com.selvavo.app.ui.live.stickers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.LiveStickersBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

class LiveInteractionDialogFragment : BaseAppDialogFragment() {
    companion object {
        /**
         * Does nothing when fragmentManager is null; otherwise the dialog is shown through
         * showNowOnly under the tag live_interaction_dialog.
         */
        fun show(fragmentManager: FragmentManager?) {
            val dialogFragment = LiveInteractionDialogFragment()
            fragmentManager?.let { dialogFragment.showNowOnly(it, "live_interaction_dialog") }
        }
    }
    private var binding: LiveStickersBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //弹框样式
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_live_interaction, container, false)
        // missingId always holds the ID of the view being looked up, so the thrown message names
        // the first absent view; for example, a layout without ll_content_view passes the first
        // check, fails the second and reports that ID.
        var missingId = R.id.leftLiveStickersItemView
        val firstSticker = ViewBindings.findChildViewById<LiveStickersItemView>(view, R.id.leftLiveStickersItemView)
        if (firstSticker != null) {
            missingId = R.id.ll_content_view
            val row = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_view)
            if (row != null) {
                missingId = R.id.rightLiveStickersItemView
                val secondSticker = ViewBindings.findChildViewById<LiveStickersItemView>(view, R.id.rightLiveStickersItemView)
                if (secondSticker != null) {
                    missingId = R.id.tv_save
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_save)
                    if (label != null) {
                        missingId = io.rong.imkit.R.id.tv_title
                        // tv_title must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            val root = view as ConstraintLayout
                            binding = LiveStickersBinding(root, firstSticker, row, secondSticker, label)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the row above that bar.
        binding?.row?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.firstSticker?.dialogFragmentManager = childFragmentManager
        // The left item gets position 1 and the right item position 2, and both share this
        // dialog's child fragment manager.
        binding?.firstSticker?.position = 1
        binding?.secondSticker?.dialogFragmentManager = childFragmentManager
        binding?.secondSticker?.position = 2
    }

    override fun initListener() {
        binding?.root?.setOnClickListener {
            dismiss()
        }
        binding?.row?.setOnClickListener {
            //拦截点击，避免关闭弹框
        }
        binding?.label.setOnTapListener {
            // When checkStickerInfo passes, saveState is cleared so onDismiss keeps the stickers.
            // The data check then either runs checkoutCallSwitch, whose callback posts the
            // live_sticker_save event and closes, or clears the stickers and closes at once.
            if (StickersCompat.checkStickerInfo()){
                StickersCompat.saveState = false
                if (StickersCompat.checkStickerData()){
                    StickersCompat.checkoutCallSwitch(context) {
                        EventBus.getDefault().post(XEvent("live_sticker_save"))
                        dismiss()
                    }
                }else{
                    StickersCompat.clearSticker()
                    dismiss()
                }

            }else{
                // Otherwise the user sees the editing hint, saveState turns true so a later
                // dismissal clears the stickers, and both items redraw their save UI.
                context.showToast(R.string.str_sticker_editing_options)
                StickersCompat.saveState = true
                binding?.firstSticker?.updateSaveUi()
                binding?.secondSticker?.updateSaveUi()
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
            // Observed with this fragment as lifecycle owner; a null list throws at the !! call.
            StickersCompat.stickerLeftLiveData.observe(this) { list ->
                binding?.firstSticker?.setStickersData(list!!)
            }
            StickersCompat.stickerRightLiveData.observe(this) { list ->
                binding?.secondSticker?.setStickersData(list!!)
            }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            it.openWindowInsets()
        }
        dialog?.window?.attributes?.let{
            it.dimAmount = 0.0f //设置是否背景变暗
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those from the label handler, so saveState must
        // already be set before dismiss is called there.
        if (StickersCompat.saveState){
            StickersCompat.clearSticker()
        }
    }
}
