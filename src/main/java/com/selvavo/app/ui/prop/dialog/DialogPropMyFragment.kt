/*
 * Shows one of the user's props in a bottom dialog and lets the user wear or remove it and switch
 * its auto-renew on or off. createView checks each required child by hand and builds the binding.
 * Each assignment to prop redraws the views through updateUi. The take-off text and the auto-renew
 * box call the API from lifecycleScope, and only a successful response changes the local prop and
 * the matching view. A change to auto-renew is also posted on EventBus.
 */
package com.selvavo.app.ui.prop.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.PropPreviewBinding3
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toUrl
import com.fennonia.net.response.updateUsing
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.BubblePreviewView
import com.selvavo.app.ui.prop.widget.CarPreviewView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.prop.widget.PropTimeView
import com.selvavo.app.ui.widget.AvatarView
import com.umanch.andzdq.R
import io.rong.imkit.R as RongR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

class DialogPropMyFragment : BaseAppDialogFragment() {

    companion object {
        /**
         * With a null manager nothing happens. The prop is set after the dialog is shown, so the
         * setter's redraw only paints if the binding already exists at that moment.
         */
        fun show(fragmentManager: FragmentManager?, prop: Prop?) {
            fragmentManager?.also {
                val dialog = DialogPropMyFragment()
                dialog.showNowOnly(it, "prop_details")
                dialog.prop = prop
            }
        }
    }

    /**
     * This stays null until createView finds every required child. Every use is null-safe, so
     * calls made before then do nothing.
     */
    private var binding: PropPreviewBinding3? = null

    /**
     * Every assignment redraws the whole dialog, including an assignment of null.
     */
    private var prop: Prop? = null
        set(value) {
            field = value
            updateUi()
        }

    /**
     * Action 1 marks the prop as in use, and any other value marks it as not in use; the tap
     * listener sends 2 for take off. On failure or a null response, the prop and the button stay
     * as they were.
     */
    private fun actionProp(action: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val entity = ApiEngine.request(context) {
                actionProp(prop?.id, action)
            }
            if (entity?.isSuccess == true) {
                entity.data

                prop?.using = (action == 1)
                prop.updateUsing()

                updateTakeOff()
            }
        }
    }

    /**
     * A value of 1 turns auto-renew on and 0 turns it off. The box is set from the stored prop
     * rather than from the argument, so it matches what the server accepted.
     */
    private fun updateAutoRenew(autoRenew: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val entity = ApiEngine.request(context) {
                updatePropAutoRenew(prop?.id, autoRenew)
            }
            if (entity?.isSuccess == true) {
                entity.data

                prop?.auto_renew = autoRenew

                binding?.checkBox?.isChecked = prop?.auto_renew == 1

                // Listeners for "user_prop_auto_renew" can refresh their own copy of the prop.
                EventBus.getDefault().post(XEvent("user_prop_auto_renew"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, RongR.style.Theme_DialogFragment_Bottom_Black)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_prop_my_fragment, container, false)
        // id of the first required child that is missing, for the error message
        var missingId = R.id.avatarFrameView
        // Each lookup updates missingId before it runs. If a lookup returns null, the block is
        // left early and the code falls through to the throw. If every lookup succeeds, the method
        // returns from inside the block.
        run {
            val avatarFrame = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView) ?: return@run
            missingId = R.id.avatarView
            val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView) ?: return@run
            missingId = R.id.bubblePreviewView
            val bubblePreview = ViewBindings.findChildViewById<BubblePreviewView>(view, R.id.bubblePreviewView) ?: return@run
            missingId = R.id.carPreviewView
            val carPreview = ViewBindings.findChildViewById<CarPreviewView>(view, R.id.carPreviewView) ?: return@run
            missingId = R.id.fl_face_view
            val previewFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_face_view) ?: return@run
            missingId = R.id.ll_content_view
            val infoRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_view) ?: return@run
            missingId = R.id.micPreviewView
            val micPreview = ViewBindings.findChildViewById<MicPreviewView>(view, R.id.micPreviewView) ?: return@run
            missingId = R.id.propTimeView
            val propTime = ViewBindings.findChildViewById<PropTimeView>(view, R.id.propTimeView) ?: return@run
            missingId = R.id.tv_auto_renewal
            val checkBox = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_auto_renewal) ?: return@run
            missingId = RongR.id.tv_name
            val nameText = ViewBindings.findChildViewById<TextView>(view, RongR.id.tv_name) ?: return@run
            missingId = R.id.tv_source_points
            val priceText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_source_points) ?: return@run
            missingId = R.id.tv_take_off
            val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_take_off) ?: return@run
            missingId = R.id.tv_time
            // tv_time must exist in the layout, but it is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run
            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = PropPreviewBinding3(
                root, avatarFrame, avatar, bubblePreview, carPreview, previewFrame, infoRow,
                micPreview, propTime, checkBox, nameText, priceText, timeText
            )
            return root
        }
        // getResourceName gives the full "package:type/name" form, so the error message names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.also {
            // A tap anywhere on the root, outside the content row, closes the dialog.
            it.root.setOnClickListener {
                dismiss()
            }
            // This empty listener takes the click, so taps on the content row never reach the root
            // and close the dialog.
            it.infoRow.setOnClickListener {
                // 空白处不触发
            }
            // The preview is shown through the child manager, so it is tied to this dialog.
            it.carPreview.onTapPreviewCallback = { previewProp ->
                // 预览动画
                DialogAnimPreviewFragment.show(childFragmentManager, previewProp)
            }
        }
        // The selected state is set by updateTakeOff from prop.using. A prop in use sends 2 to
        // take it off; otherwise 1 puts it on.
        binding?.timeText.setOnTapListener {
            if (binding?.timeText?.isSelected == true) {
                actionProp(2)
            } else {
                actionProp(1)
            }
        }
        // The request asks for the opposite of the current check. For example, a checked box sends
        // 0.
        binding?.checkBox?.setOnTapListener {
            if (binding?.checkBox?.isChecked == true) {
                updateAutoRenew(0)
            } else {
                updateAutoRenew(1)
            }
        }
    }

    override fun initView() {
        binding?.also {
            // The bottom padding equals the navigation bar height, which keeps the content row
            // above that bar.
            it.infoRow.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        dialog?.window?.also { window ->
            openWindowInsets(window)
        }
    }

    /**
     * A null prop, or a prop whose using is null, counts as not in use. It shows dress_up and is
     * not selected.
     */
    private fun updateTakeOff() {
        binding?.also {
            it.timeText.isSelected = prop?.using == true
            it.timeText.setText(if (prop?.using == true) R.string.take_off else R.string.dress_up)
        }
    }

    /**
     * The prop type chooses the preview. Types 1 and 6 use the car preview. Type 2 shows the
     * avatar frame inside previewFrame. Type 3 shows the mic animation there. Type 4 shows the
     * bubble. Any other type, including null, leaves the previews as they were. For example, type
     * 3 hides the car and the bubble and makes previewFrame visible.
     */
    private fun updateUi() {
        binding?.also {
            it.avatar.setAvatar(User.avatar)
            when (prop?.type) {
                1, 6 -> {
                    it.carPreview.setData(prop)
                    it.previewFrame.visibility = View.GONE
                    it.bubblePreview.hide()
                }
                2 -> {
                    it.carPreview.hide()
                    it.previewFrame.visibility = View.VISIBLE
                    it.avatarFrame.setData(prop.toUrl())
                    it.bubblePreview.hide()
                }
                3 -> {
                    it.carPreview.hide()
                    it.previewFrame.visibility = View.VISIBLE
                    it.micPreview.setData(prop?.anim)
                    it.bubblePreview.hide()
                }
                4 -> {
                    it.carPreview.hide()
                    it.previewFrame.visibility = View.GONE
                    it.bubblePreview.setData(prop.toUrl())
                }
            }
            it.nameText.text = prop?.name
            it.propTime.setData(prop, R.color.black_333333)
            // The box is checked only when auto_renew is exactly 1. Any other value, or null,
            // leaves it unchecked.
            it.checkBox?.isChecked = prop?.auto_renew == 1
            // Pos 2 and 3 hide the auto-renew box and show the price text; only pos 3 fills that
            // text with from. Any other pos, null included, shows the box and hides the price
            // text.
            when (prop?.pos) {
                2 -> {
                    it.checkBox?.visibility = View.GONE
                    it.priceText.visibility = View.VISIBLE
                }
                3 -> {
                    it.checkBox?.visibility = View.GONE
                    it.priceText.visibility = View.VISIBLE
                    it.priceText.text = prop?.from
                }
                else -> {
                    it.checkBox?.visibility = View.VISIBLE
                    it.priceText.visibility = View.GONE
                }
            }

            // This runs last so the take-off button always matches the newly assigned prop.
            updateTakeOff()
        }
    }
}
