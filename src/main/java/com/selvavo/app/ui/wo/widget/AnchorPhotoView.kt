/*
 * Shows a card with six photo slots and two rule examples, built from the inflated
 * view_anchor_photo layout. initView finds each child and builds the binding. Until then binding
 * is null, so every update and listener call through it does nothing. Data reaches the slots
 * through setData or updateUi, routed by position 0 to 5. Slot taps come back through
 * onTapChooseImageCallback with this view's type, and taps on nameText and infoText open the
 * matching rule page in WebViewActivity.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView
import com.selvavo.app.ui.web.WebViewActivity

import app.databinding.AnchorGridBinding as ViewAnchorPhotoBinding
class AnchorPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Fixed value passed as the first argument of every onTapChooseImageCallback call from this
     * view.
     */
    private val type = 7
    private var binding: ViewAnchorPhotoBinding? = null
    /**
     * Last value given to setData. The rule-opening taps read it, so they do nothing until setData
     * has received non-null data.
     */
    private var data: AnchorData? = null
    /**
     * Receives (type, pos) when a slot is tapped, and the tap is dropped if it is unset. Example:
     * tapping photoThree calls it with (7, 2).
     */
    var onTapChooseImageCallback: ((type: Int, pos: Int) -> Unit)? = null

    /**
     * Wraps pos and url in an AnchorMedia with 1 as its third argument and sends it to the slot at
     * that position. Example: updateUi(2, url) updates photoThree, while a pos outside 0 to 5
     * changes nothing.
     */
    fun updateUi(pos: Int, url: String?) {
        val media = AnchorMedia(pos, url, 1)
        when (pos) {
            0 -> updatePhotoOne(media)
            1 -> updatePhotoTwo(media)
            2 -> updatePhotoThree(media)
            3 -> updatePhotoFour(media)
            4 -> updatePhotoFive(media)
            5 -> updatePhotoSix(media)
        }
    }

    private fun updatePhotoOne(data: AnchorMedia) {
        binding?.photoOne?.setDada(data)
    }

    private fun updatePhotoTwo(data: AnchorMedia) {
        binding?.photoTwo?.setDada(data)
    }

    private fun updatePhotoThree(data: AnchorMedia) {
        binding?.photoThree?.setDada(data)
    }

    private fun updatePhotoFour(data: AnchorMedia) {
        binding?.photoFour?.setDada(data)
    }

    private fun updatePhotoFive(data: AnchorMedia) {
        binding?.photoFive?.setDada(data)
    }

    private fun updatePhotoSix(data: AnchorMedia) {
        binding?.photoSix?.setDada(data)
    }

    /**
     * photoOne maps to position 0 and so on through photoSix at 5, the same numbering updateUi and
     * setData use.
     */
    override fun initListener() {
        binding?.nameText.setOnTapListener { openPhotoRule() }
        binding?.infoText.setOnTapListener { openSexyPhotoRule() }
        binding?.photoOne?.onTapChooseImageCallback = { dispatchChooseImage0() }
        binding?.photoTwo?.onTapChooseImageCallback = { dispatchChooseImage1() }
        binding?.photoThree?.onTapChooseImageCallback = { dispatchChooseImage2() }
        binding?.photoFour?.onTapChooseImageCallback = { dispatchChooseImage3() }
        binding?.photoFive?.onTapChooseImageCallback = { dispatchChooseImage4() }
        binding?.photoSix?.onTapChooseImageCallback = { dispatchChooseImage5() }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflates without attaching and then adds the view explicitly, so the root is this
        // layout's card and can be cast to MaterialCardView below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_photo, this, false)
        addView(view)
        // id of the child view looked up last, reported when it is missing
        var id = R.id.photoExampleOne
        // When a child is missing, its lookup leaves the block through return@run with id still
        // naming it. Example: if photoFive is absent, id is R.id.photoFive when the throw below
        // runs.
        run {
            val photoExampleOne =
                ViewBindings.findChildViewById<AnchorMediaExampleView>(view, id) ?: return@run
            id = R.id.photoExampleTwo
            val photoExampleTwo =
                ViewBindings.findChildViewById<AnchorMediaExampleView>(view, id) ?: return@run
            id = R.id.photoFive
            val photoFive = ViewBindings.findChildViewById<AnchorImageView>(view, id) ?: return@run
            id = R.id.photoFour
            val photoFour = ViewBindings.findChildViewById<AnchorImageView>(view, id) ?: return@run
            id = R.id.photoOne
            val photoOne = ViewBindings.findChildViewById<AnchorImageView>(view, id) ?: return@run
            id = R.id.photoSix
            val photoSix = ViewBindings.findChildViewById<AnchorImageView>(view, id) ?: return@run
            id = R.id.photoThree
            val photoThree = ViewBindings.findChildViewById<AnchorImageView>(view, id) ?: return@run
            id = R.id.photoTwo
            val photoTwo = ViewBindings.findChildViewById<AnchorImageView>(view, id) ?: return@run
            id = R.id.tv_photo_msg_one
            val tvPhotoMsgOne = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_photo_msg_two
            val tvPhotoMsgTwo = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            binding = ViewAnchorPhotoBinding(
                view as MaterialCardView,
                photoExampleOne,
                photoExampleTwo,
                photoFive,
                photoFour,
                photoOne,
                photoSix,
                photoThree,
                photoTwo,
                tvPhotoMsgOne,
                tvPhotoMsgTwo
            )
            // Because run is inline, this plain return leaves initView itself, so the throw is
            // reached only after a failed lookup.
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sends each non-null photo to the slot its pos names and skips other positions. Two entries
     * with the same pos both reach that slot in list order. If data or photos is null the loop is
     * skipped, but the example views are still set, with null rules.
     */
    fun setData(data: AnchorData?) {
        this.data = data
        data?.photos?.let {
            for (i in it.filterNotNull()) {
                when (i.pos) {
                    0 -> updatePhotoOne(i)
                    1 -> updatePhotoTwo(i)
                    2 -> updatePhotoThree(i)
                    3 -> updatePhotoFour(i)
                    4 -> updatePhotoFive(i)
                    5 -> updatePhotoSix(i)
                }
            }
        }
        binding?.photoExampleOne?.setData(data?.photo_rule)
        binding?.photoExampleTwo?.setData(data?.sexy_photo_rule)
    }

    private fun dispatchChooseImage0() {
        onTapChooseImageCallback?.invoke(type, 0)
    }

    private fun dispatchChooseImage1() {
        onTapChooseImageCallback?.invoke(type, 1)
    }

    private fun dispatchChooseImage2() {
        onTapChooseImageCallback?.invoke(type, 2)
    }

    private fun dispatchChooseImage3() {
        onTapChooseImageCallback?.invoke(type, 3)
    }


    private fun dispatchChooseImage4() {
        onTapChooseImageCallback?.invoke(type, 4)
    }

    private fun dispatchChooseImage5() {
        onTapChooseImageCallback?.invoke(type, 5)
    }

    /**
     * Opens photo_rule's url, which the nested run reads from photo_rule, under the
     * anchor_photo_msg_one title. Nothing opens when data or photo_rule is null.
     */
    private fun openPhotoRule() {
        data?.run {
            photo_rule?.run {
                AppCompat.startActivity(
                    context,
                    WebViewActivity.newIntent(
                        context,
                        WebViewActivity.WebData(
                            context.getString(R.string.anchor_photo_msg_one),
                            url
                        )
                    )
                )
            }
        }
    }

    /**
     * Works like openPhotoRule, using sexy_photo_rule and the anchor_photo_msg_two title.
     */
    private fun openSexyPhotoRule() {
        data?.run {
            sexy_photo_rule?.run {
                AppCompat.startActivity(
                    context,
                    WebViewActivity.newIntent(
                        context,
                        WebViewActivity.WebData(
                            context.getString(R.string.anchor_photo_msg_two),
                            url
                        )
                    )
                )
            }
        }
    }

}
