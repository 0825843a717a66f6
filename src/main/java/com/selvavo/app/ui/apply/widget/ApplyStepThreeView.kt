/*
 * Wraps one ApplyMediaView at position 0 next to an ApplyMediaExampleView; initView finds both and
 * keeps them in binding. A tap on the media view reaches onTapChooseImageCallback with 0. setData
 * and updateUi push media into the view, and setData also feeds the example view.
 * getImageMediaBody turns the current upload into a MediaBody with position 0.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ApplyMediaPanelBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.body.MediaBody
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R

class ApplyStepThreeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseCustomView(context, attrs, defStyle) {

    private var binding: ApplyMediaPanelBinding? = null
    private var onTapChooseImageCallback: ((Int) -> Unit)? = null


    /**
     * Wires the view only if binding is already set. The outer callback is looked up when the tap
     * happens.
     */
    override fun initListener() {
        binding?.run {
            mediaView.onTapChooseMediaCallback = {
                onTapChooseImageCallback?.invoke(0)
            }
        }
    }


    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_apply_step_three, this, false)
        addView(view)
        // id of the view that is looked up next; reported if it is missing
        var missingId = R.id.applyMediaExampleView
        val mediaExample = ViewBindings.findChildViewById<ApplyMediaExampleView>(view, R.id.applyMediaExampleView)
        if (mediaExample != null) {
            missingId = R.id.applyMediaView
            val mediaView = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView)
            if (mediaView != null) {
                missingId = R.id.iv_step
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step) != null) {
                    missingId = R.id.tv_apply_result
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply_result) != null) {
                        missingId = R.id.tv_step
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step) != null) {
                            binding = ApplyMediaPanelBinding(view as ConstraintLayout, mediaExample, mediaView)
                            return
                        }
                    }
                }
            }
        }
        // missingId names the first child not found, checked in this order: example view, media
        // view, iv_step, tv_apply_result, tv_step.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * False when binding is null; otherwise it is whatever the media view reports.
     */
    fun isConfirmInfo() = binding?.mediaView?.isConfirmInfo()?: false

    fun setData(anchorApply: AnchorApply?) {
        anchorApply?.let { apply ->
            apply.applies?.let { applies ->
                for (media in applies) {
                    when (media.pos) {
                        0 -> updateAvatar(media)
                    }
                }
            }
        }

        // Runs even when anchorApply is null, and then passes a null example_selfie_avatar to the
        // example view.
        binding?.mediaExample?.setData(anchorApply?.example_selfie_avatar)
    }

    fun setOnTapChooseImageCallback(mOnTapChooseImageCallback: ((position: Int) -> Unit)?) {
        this.onTapChooseImageCallback = mOnTapChooseImageCallback
    }

    fun getOnTapChooseImageCallback() = onTapChooseImageCallback


    fun updateUi(pos:Int, path:String?, fileToken:String?){
        // A null fileToken gives 0 and a non-numeric one throws NumberFormatException. pos is not
        // checked, so any value is shown in the single slot.
        val anchorMedia = AnchorMedia(pos, path, -1, fileToken?.toInt()?: 0)
        updateAvatar(anchorMedia)
    }

    private fun updateAvatar(anchorMedia: AnchorMedia) {
        binding?.mediaView?.setDada(anchorMedia)
    }

    /**
     * Null when binding is null or the media view has no upload.
     */
    fun getImageMediaBody(): MediaBody? {
        return binding?.mediaView?.getUploadMedia()?.let { MediaBody(0, it.image_url, it.image) }
    }
}
