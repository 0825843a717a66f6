/*
 * Shows six anchor image slots, two captions that open rule pages and two media examples, all
 * built from one inflated card layout. initView inflates and attaches the layout and builds
 * AnchorCardBinding. initListener sends caption taps to WebViewActivity and sends each slot's tap
 * to onTapChooseImageCallback with a fixed position. setData fills the slots from AnchorData.heads
 * by pos and keeps the data for the caption taps, while updateUi refills one slot by the same pos.
 * All three methods pair positions with slots the same way, so a pos reported by a tap puts the
 * new image back into the slot that was tapped.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.databinding.AnchorCardBinding

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView
import com.selvavo.app.ui.web.WebViewActivity

class AnchorAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Passed unchanged as the first callback argument for every slot; only the position argument
     * tells the slots apart.
     */
    private val type = 6

    /**
     * Read inside each slot's tap lambda at tap time, so it may be assigned after initListener has
     * run. While it is null, slot taps are ignored.
     */
    var onTapChooseImageCallback: ((type: Int, pos: Int) -> Unit)? = null

    private var binding: AnchorCardBinding? = null

    /**
     * Kept by setData so the caption tap handlers read the rules that are current at tap time.
     */
    private var data: AnchorData? = null

    override fun initView(attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_anchor_avatar, this, false)
        // Inflated without attaching and then added explicitly, so that view is the inflated card
        // root rather than this parent, which the cast below depends on.
        addView(view)

        // Fails the same way a generated view binding does when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val mediaExampleOne =
            ViewBindings.findChildViewById<AnchorMediaExampleView>(view, R.id.anchorMediaExampleViewOne)
                ?: missingView(R.id.anchorMediaExampleViewOne)
        val mediaExampleTwo =
            ViewBindings.findChildViewById<AnchorMediaExampleView>(view, R.id.anchorMediaExampleViewTwo)
                ?: missingView(R.id.anchorMediaExampleViewTwo)
        val avatarFive = ViewBindings.findChildViewById<AnchorImageView>(view, R.id.avatarFive)
            ?: missingView(R.id.avatarFive)
        val avatarFour = ViewBindings.findChildViewById<AnchorImageView>(view, R.id.avatarFour)
            ?: missingView(R.id.avatarFour)
        val avatarOne = ViewBindings.findChildViewById<AnchorImageView>(view, R.id.avatarOne)
            ?: missingView(R.id.avatarOne)
        val avatarSix = ViewBindings.findChildViewById<AnchorImageView>(view, R.id.avatarSix)
            ?: missingView(R.id.avatarSix)
        val avatarThree = ViewBindings.findChildViewById<AnchorImageView>(view, R.id.avatarThree)
            ?: missingView(R.id.avatarThree)
        val avatarTwo = ViewBindings.findChildViewById<AnchorImageView>(view, R.id.avatarTwo)
            ?: missingView(R.id.avatarTwo)
        val avatarMsgOne = ViewBindings.findChildViewById<TextView>(view, R.id.tv_avatar_msg_one)
            ?: missingView(R.id.tv_avatar_msg_one)
        val avatarMsgTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_avatar_msg_two)
            ?: missingView(R.id.tv_avatar_msg_two)

        // This cast throws ClassCastException unless the root of view_anchor_avatar is a
        // MaterialCardView.
        binding = AnchorCardBinding(
            view as MaterialCardView,
            mediaExampleOne,
            mediaExampleTwo,
            avatarFive,
            avatarFour,
            avatarOne,
            avatarSix,
            avatarThree,
            avatarTwo,
            avatarMsgOne,
            avatarMsgTwo
        )
    }

    override fun initListener() {
        binding?.titleText.setOnTapListener {
            // Nothing opens until setData has supplied an avatar_rule. The page title comes from a
            // string resource and the URL comes from the rule.
            data?.avatar_rule?.let {
                AppCompat.startActivity(
                    context,
                    WebViewActivity.newIntent(
                        context,
                        WebViewActivity.WebData(context.getString(R.string.anchor_avatar_msg_one), it.url)
                    )
                )
            }
        }
        binding?.subtitleText.setOnTapListener {
            data?.sexy_avatar_rule?.let {
                AppCompat.startActivity(
                    context,
                    WebViewActivity.newIntent(
                        context,
                        WebViewActivity.WebData(context.getString(R.string.anchor_avatar_msg_two), it.url)
                    )
                )
            }
        }
        binding?.apply {
            // Each slot reports the position whose data setData and updateUi put into it:
            // imageThree 0, imageSix 1, imageFive 2, imageTwo 3, imageOne 4, imageFour 5.
            imageThree.onTapChooseImageCallback = {
                onTapChooseImageCallback?.invoke(type, 0)
            }

            imageSix.onTapChooseImageCallback = {
                onTapChooseImageCallback?.invoke(type, 1)
            }

            imageFive.onTapChooseImageCallback = {
                onTapChooseImageCallback?.invoke(type, 2)
            }

            imageTwo.onTapChooseImageCallback = {
                onTapChooseImageCallback?.invoke(type, 3)
            }

            imageOne.onTapChooseImageCallback = {
                onTapChooseImageCallback?.invoke(type, 4)
            }

            imageFour.onTapChooseImageCallback = {
                onTapChooseImageCallback?.invoke(type, 5)
            }
        }
    }

    fun setData(data: AnchorData?) {
        this.data = data
        // Null entries are dropped, and a pos outside 0 to 5 matches no branch, so it is ignored.
        // If two entries share a pos, the later one wins, and slots missing from heads keep
        // whatever they showed before.
        data?.heads?.filterNotNull()?.forEach {
            when (it.pos) {
                0 -> updateAvatarOne(it)
                1 -> updateAvatarTwo(it)
                2 -> updateAvatarThree(it)
                3 -> updateAvatarFour(it)
                4 -> updateAvatarFive(it)
                5 -> updateAvatarSix(it)
            }
        }
        // With null data, both media views still receive null rules.
        binding?.mediaLeft?.setData(data?.avatar_rule)
        binding?.mediaRight?.setData(data?.sexy_avatar_rule)
    }

    fun updateUi(pos: Int, url: String?) {
        // For example, updateUi(2, url) builds AnchorMedia(2, url, 1) and hands it to imageFive,
        // the slot whose tap reported 2. A pos outside 0 to 5 changes nothing.
        val data = AnchorMedia(pos, url, 1)
        when (pos) {
            0 -> updateAvatarOne(data)
            1 -> updateAvatarTwo(data)
            2 -> updateAvatarThree(data)
            3 -> updateAvatarFour(data)
            4 -> updateAvatarFive(data)
            5 -> updateAvatarSix(data)
        }
    }

    private fun updateAvatarOne(data: AnchorMedia) {
        binding?.imageThree?.setDada(data)
    }
    private fun updateAvatarTwo(data: AnchorMedia) {
        binding?.imageSix?.setDada(data)
    }
    private fun updateAvatarThree(data: AnchorMedia) {
        binding?.imageFive?.setDada(data)
    }
    private fun updateAvatarFour(data: AnchorMedia) {
        binding?.imageTwo?.setDada(data)
    }
    private fun updateAvatarFive(data: AnchorMedia) {
        binding?.imageOne?.setDada(data)
    }
    private fun updateAvatarSix(data: AnchorMedia) {
        binding?.imageFour?.setDada(data)
    }
}
