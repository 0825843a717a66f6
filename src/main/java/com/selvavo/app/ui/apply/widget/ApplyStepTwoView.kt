/*
 * Shows one ApplyMediaView for a video at position 4 together with an ApplyMediaExampleView;
 * initView finds both and holds them in binding. A tap asks onTapChooseVideoCallback for a video
 * with position 4 and the maxTime and minTime limits. setData and updateUi push media into the
 * view with setDada's flag set to true. getVideoMediaBody reads the upload back as a MediaBody
 * with position 4.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ApplyMediaAltBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.body.MediaBody
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R

class ApplyStepTwoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseCustomView(context, attrs, defStyle) {

    private var binding: ApplyMediaAltBinding? = null
    private var onTapChooseVideoCallback: ((Int, Int, Int) -> Unit)? = null
    /**
     * 60 * 1000 = 60000, and minTime is 10 * 1000 = 10000. They reach the callback as its max and
     * min arguments, in that order.
     */
    private val maxTime = 60 * 1000

    private val minTime = 10 * 1000

    override fun initListener() {
        binding?.run {
            mediaView.onTapChooseMediaCallback = {
                onTapChooseVideoCallback?.invoke(4, maxTime, minTime)
            }
        }
    }


    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_apply_step_two, this, false)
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
                    missingId = R.id.tv_result_msg
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_result_msg) != null) {
                        missingId = R.id.tv_step
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step) != null) {
                            binding = ApplyMediaAltBinding(view as ConstraintLayout, mediaExample, mediaView)
                            return
                        }
                    }
                }
            }
        }
        // missingId holds the first child not found, checked in this order: example view, media
        // view, iv_step, tv_result_msg, tv_step.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun isConfirmInfo() = binding?.mediaView?.isConfirmInfo()?: false

    fun setData(anchorApply: AnchorApply?) {
        anchorApply?.let { apply ->
            apply.applies?.let { applies ->
                for (media in applies) {
                    // Only entries with pos 4 reach the media view. A null anchorApply or applies
                    // list leaves it unchanged.
                    when (media.pos) {
                        4 -> updateVideo(media)
                    }
                }
            }
        }

        // Runs even when anchorApply is null, and then gives the example view a null
        // example_selfie_video with the flag true.
        binding?.mediaExample?.setData(anchorApply?.example_selfie_video, true)
    }

    fun setOnTapChooseVideoCallback(mOnTapChooseVideoCallback: ((position: Int, max: Int, min: Int) -> Unit)?) {
        this.onTapChooseVideoCallback = mOnTapChooseVideoCallback
    }

    fun updateUi(pos:Int, path:String?, fileToken:String?){
        // A null fileToken becomes 0 and a non-numeric one throws NumberFormatException; pos is
        // used as given.
        val anchorMedia = AnchorMedia(pos, path, -1, fileToken?.toInt()?: 0)
        updateVideo(anchorMedia)
    }

    private fun updateVideo(anchorMedia: AnchorMedia) {
        binding?.mediaView?.setDada(anchorMedia, true)
    }


    fun getOnTapChooseVideoCallback() = onTapChooseVideoCallback

    /**
     * Null when binding is null or nothing is uploaded. Otherwise image_url and image from the
     * upload are passed into the body.
     */
    fun getVideoMediaBody(): MediaBody? {
        return binding?.mediaView?.getUploadMedia()?.let { MediaBody(4, it.image_url, it.image) }
    }
}
