/*
 * Holds three ApplyMediaView slots for positions 7, 8 and 9, which initView finds and stores in
 * binding. initListener forwards a tap on a slot to onTapChooseImageCallback with that slot's
 * position. setData and updateUi route media into a slot by its pos. getImageMediaBody reads each
 * slot's upload back as MediaBody entries that carry the same positions.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ApplyMediaBinding2
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.body.MediaBody
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R

class ApplyStepSixView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCustomView(context, attrs) {

    /**
     * Null until initView finds every required child. Each method uses it through a safe call, so
     * until then they do nothing or return an empty list.
     */
    private var binding: ApplyMediaBinding2? = null
    private var onTapChooseImageCallback: ((Int) -> Unit)? = null


    /**
     * Wires the slots only if binding is already set. The outer callback is read when the tap
     * happens, so it can be set or replaced later.
     */
    override fun initListener() {
        binding?.run {
            mediaOne.onTapChooseMediaCallback = {
                onTapChooseImageCallback?.invoke(7)
            }
            mediaTwo.onTapChooseMediaCallback = {
                onTapChooseImageCallback?.invoke(8)
            }
            mediaThree.onTapChooseMediaCallback = {
                onTapChooseImageCallback?.invoke(9)
            }
        }
    }


    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_apply_step_six, this, false)
        addView(view)
        // id of the view that is looked up next; reported if it is missing
        var missingId = R.id.applyMediaView1
        val mediaOne = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView1)
        if (mediaOne != null) {
            missingId = R.id.applyMediaView2
            val mediaTwo = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView2)
            if (mediaTwo != null) {
                missingId = R.id.applyMediaView3
                val mediaThree = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView3)
                if (mediaThree != null) {
                    missingId = R.id.iv_step
                    // iv_step and the hint and message TextViews are only checked for presence;
                    // binding keeps just the root and the three media slots.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step) != null) {
                        missingId = R.id.tv_step
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step) != null) {
                            missingId = R.id.tv_step6_hint1
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step6_hint1) != null) {
                                missingId = R.id.tv_step6_hint2
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step6_hint2) != null) {
                                    missingId = R.id.tv_step6_hint3
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step6_hint3) != null) {
                                        missingId = R.id.tv_step6_msg
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step6_msg) != null) {
                                            binding = ApplyMediaBinding2(view as ConstraintLayout, mediaOne, mediaTwo, mediaThree)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId then names the first absent view: if
        // tv_step6_hint2 is missing, the message reports its resource name and the ids after it
        // are never checked.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(anchorApply: AnchorApply?) {
        // A null anchorApply or a null applies list leaves all slots unchanged. Entries with pos
        // 7, 8 or 9 go to their slot in list order, and any other pos is skipped.
        anchorApply?.let { apply ->
            apply.applies?.let { applies ->
                for (media in applies) {
                    when (media.pos) {
                        7 -> updatePhotoOne(media)
                        8 -> updatePhotoTwo(media)
                        9 -> updatePhotoThree(media)
                    }
                }
            }
        }
    }

    fun setOnTapChooseImageCallback(mOnTapChooseImageCallback: ((position: Int) -> Unit)?) {
        this.onTapChooseImageCallback = mOnTapChooseImageCallback
    }

    fun getOnTapChooseImageCallback() = onTapChooseImageCallback

    fun updateUi(pos:Int, path:String?, fileToken:String?){
        // A null fileToken becomes 0, while a non-numeric one makes toInt throw
        // NumberFormatException before any slot is touched. A pos other than 7, 8 or 9 is shown
        // nowhere.
        val anchorMedia = AnchorMedia(pos, path, -1, fileToken?.toInt()?: 0)
        when (pos) {
            7 -> updatePhotoOne(anchorMedia)
            8 -> updatePhotoTwo(anchorMedia)
            9 -> updatePhotoThree(anchorMedia)
        }
    }

    private fun updatePhotoOne(anchorMedia: AnchorMedia) {
        binding?.mediaOne?.setDada(anchorMedia)
    }


    private fun updatePhotoTwo(anchorMedia: AnchorMedia) {
        binding?.mediaTwo?.setDada(anchorMedia)
    }


    private fun updatePhotoThree(anchorMedia: AnchorMedia) {
        binding?.mediaThree?.setDada(anchorMedia)
    }


    /**
     * Collects slots in the order 7, 8, 9 and skips any whose getUploadMedia returns null. If only
     * the second slot has an upload, the list holds one MediaBody with position 8; the list is
     * empty when binding is null.
     */
    fun getImageMediaBody(): MutableList<MediaBody> {
        val mediaBodies = mutableListOf<MediaBody>()
        binding?.mediaOne?.getUploadMedia()?.let {
            mediaBodies.add(MediaBody(7, it.image_url, it.image))
        }
        binding?.mediaTwo?.getUploadMedia()?.let {
            mediaBodies.add(MediaBody(8, it.image_url, it.image))
        }
        binding?.mediaThree?.getUploadMedia()?.let {
            mediaBodies.add(MediaBody(9, it.image_url, it.image))
        }
        return mediaBodies
    }
}
