/*
 * Shows a three-slot photo step of an application form and keeps its media slots, sample view and
 * status label in a binding that initView fills only once every required child view is found. Data
 * comes in through setData, which routes server records to slots by their pos value 1–3, or
 * through updateUi for a single picked image. Data goes out through getImageMediaBody and
 * isConfirmInfo. Taps on each slot are passed on through onTapChooseImageCallback with that slot's
 * number. Until the binding exists, every method uses safe calls, so each one does nothing,
 * returns false or returns an empty list.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ApplyMediaBinding
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.body.MediaBody
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R

class ApplyStepFourView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null,
                                                  defStyleAttr: Int=0
): BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null if initView throws before finishing; initListener and all public methods rely on
     * it being set first.
     */
    private var binding: ApplyMediaBinding? = null

    /**
     * Receives 1, 2 or 3 for the slot that was tapped, and is read when the tap happens.
     */
    var onTapChooseImageCallback:((Int)->Unit) ?= null
    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated detached and then added explicitly, so the inflated root, not
        // this view, is what the lookups search and what gets cast below.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_apply_step_four, this, false)
        addView(view)
        // Tracks the view currently being looked up, so a missing one can be reported by name
        var missingId = R.id.applyMediaExampleView
        val example = ViewBindings.findChildViewById<ApplyMediaExampleView>(view, R.id.applyMediaExampleView)
        if (example != null) {
            missingId = R.id.applyMediaView1
            val media = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView1)
            if (media != null) {
                missingId = R.id.applyMediaView2
                val secondMedia = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView2)
                if (secondMedia != null) {
                    missingId = R.id.applyMediaView3
                    val thirdMedia = ViewBindings.findChildViewById<ApplyMediaView>(view, R.id.applyMediaView3)
                    if (thirdMedia != null) {
                        missingId = R.id.iv_step
                        // iv_step and tv_step are only checked for presence and are not kept in
                        // the binding.
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step) != null) {
                            missingId = R.id.tv_apply_result
                            val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply_result)
                            if (label != null) {
                                missingId = R.id.tv_step
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step) != null) {
                                    // Casting assumes the layout root is a ConstraintLayout; any
                                    // other root throws ClassCastException.
                                    binding = ApplyMediaBinding(view as ConstraintLayout, example, media,
                                        secondMedia, thirdMedia, label)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId names the first view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun isConfirmInfo():Boolean{
        // All three slots must confirm; a null binding or slot yields false because null == true
        // is false.
        return binding?.media?.isConfirmInfo() == true && binding?.secondMedia?.isConfirmInfo() == true
                && binding?.thirdMedia?.isConfirmInfo() == true
    }

    private fun updatePhotoTwo(media: AnchorMedia){
        binding?.secondMedia?.setDada(media)

    }

    private fun updatePhotoOne(media: AnchorMedia){
        binding?.media?.setDada(media)

    }

    private fun updatePhotoThree(media: AnchorMedia){
        binding?.thirdMedia?.setDada(media)

    }

    private fun updateStateMsg(){
        // If any slot is rejected, the label is shown with 12dp vertical padding; otherwise it is
        // hidden with 5dp padding. INVISIBLE keeps its layout space.
        if (binding?.media?.isRejectedState() == true
            || binding?.secondMedia?.isRejectedState() == true
            || binding?.thirdMedia?.isRejectedState() == true
        ){
                binding?.label?.visibility = VISIBLE
                binding?.label?.setPadding(dp2px(context, 20f), dp2px(context, 12f),
                    dp2px(context, 20f), dp2px(context, 12f))
            return
        }

        binding?.label?.visibility = INVISIBLE
        binding?.label?.setPadding(dp2px(context, 20f), dp2px(context, 5f),
            dp2px(context, 20f), dp2px(context, 5f))
    }

    fun setData(data: AnchorApply?){
        // A null data value skips the loop, but the sample view still receives null and the label
        // is recomputed. Entries with pos outside 1–3 are ignored, and entries sharing a pos are
        // passed to that slot in list order.
        data?.applies?.forEach {
            when (it.pos) {
                1 ->
                    updatePhotoOne(it)

                2 -> {
                    updatePhotoTwo(it)
                }
                3 -> {
                    updatePhotoThree(it)
                }
            }
        }

        binding?.example?.setData(data?.example_selfie_photo)
        updateStateMsg()

    }

    fun updateUi(pos: Int, url: String?, id: String?){

        // A null id becomes 0 and "42" becomes 42, but a non-numeric id throws
        // NumberFormatException.
        val media = AnchorMedia(pos, url, -1,  id?.toInt() ?: 0)

        // Unlike setData, this does not call updateStateMsg, so the label keeps its previous
        // state.
        when (pos) {
            1 -> {
                updatePhotoOne(media)
            }

            2 -> {
                updatePhotoTwo(media)
            }

            3 -> {
                updatePhotoThree(media)
            }
        }
    }

    /**
     * The slot positions 1–3 are fixed here, and a slot whose upload media is null is left out, so
     * the list holds 0 to 3 entries in slot order.
     */
    fun getImageMediaBody(): List<MediaBody>{
        val mediaBodies = ArrayList<MediaBody>()
        binding?.media?.getUploadMedia()?.let {
            MediaBody(1, it.image_url, it.image)
        }?.let {
            mediaBodies.add(
                it
            )
        }

        binding?.secondMedia?.getUploadMedia()?.let {
            MediaBody(2, it.image_url, it.image)
        }?.let {
            mediaBodies.add(
                it
            )
        }

        binding?.thirdMedia?.getUploadMedia()?.let {
            MediaBody(3, it.image_url, it.image)
        }?.let {
            mediaBodies.add(
                it
            )
        }
        return mediaBodies
    }

    override fun initListener() {
        binding?.media?.onTapChooseMediaCallback = { onTapChooseImageCallback?.invoke(1) }
        binding?.secondMedia?.onTapChooseMediaCallback = { onTapChooseImageCallback?.invoke(2) }
        binding?.thirdMedia?.onTapChooseMediaCallback = { onTapChooseImageCallback?.invoke(3) }
    }
}
