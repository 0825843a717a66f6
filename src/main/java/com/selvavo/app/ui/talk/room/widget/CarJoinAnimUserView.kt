/*
 * Shows an arrival banner with an avatar, a nickname and a two-colour line made of the
 * arrives_in_a text plus the car name, sliding in from the left when shown and out to the right
 * when hidden. initView inflates the item layout, checks and binds its child views, then puts the
 * banner in the hidden state. setData fills the bound views from a LiveChat and then calls show;
 * hide plays the slide-out only if the banner was showing, then clears the stored chat.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.AvatarInfoBinding

import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.AvatarView

class CarJoinAnimUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView has found every required child; each later access goes through
     * binding?. and is skipped while it is null.
     */
    private var binding: AvatarInfoBinding? = null
    /**
     * Set by setData and cleared again by hide.
     */
    private var liveChat: LiveChat? = null
    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_car_join_anim_item, this, false)
        addView(view)
        // Holds the ID of the child being checked, so the exception names the first missing one.
        // For example, if avatarView exists but fl_face_view does not, the message names
        // fl_face_view.
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            // fl_face_view and iv_car_bg must be present but are not passed into the binding.
            id = R.id.fl_face_view
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_face_view) != null) {
                id = R.id.iv_car_bg
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_car_bg) != null) {
                    // This ID comes from the io.rong.sight R class, not the app's own R.
                    id = io.rong.sight.R.id.tv_content
                    val contentView = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content)
                    if (contentView != null) {
                        id = R.id.tv_nickname
                        val nicknameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                        if (nicknameView != null) {
                            binding = AvatarInfoBinding(view as ConstraintLayout, avatarView, contentView, nicknameView)
                            // The banner starts hidden, and it appears only after setData calls
                            // show.
                            hide()
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setData(value: LiveChat?) {
        // A null chat is ignored, and the banner keeps its current state.
        if (value == null) return
        try {
            this.liveChat = value
            binding?.apply {
                avatar.setAvatar(value?.user?.avatar)
                descriptionText.text = value?.user?.nickname
                // Two segments: the arrives_in_a string padded with a space on each side in
                // #FFFFFF, then the user's carName in #FFE500. StringUtil.getString2Value builds
                // the text from them.
                var enterRoom: ArrayList<StringUtil.TextString> =
                    arrayListOf<StringUtil.TextString>()
                enterRoom.add(
                    StringUtil.TextString(
                        " " +
                                context.getString(R.string.arrives_in_a) + " ",
                        "#FFFFFF"
                    )
                )
                enterRoom.add(
                    StringUtil.TextString(
                        value?.user?.carName,
                        "#FFE500"
                    )
                )
                nameText.text = StringUtil.getString2Value(context, enterRoom)
            }
            // show runs after the views are filled, so the slide-in shows the new content; if
            // anything above throws, the trace is printed and show is skipped.
            show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        super.show()
        startAnim(R.anim.slide_in_from_left)
    }

    override fun hide() {
        // isShowing is checked before super.hide changes the state, so the slide-out runs only on
        // a shown-to-hidden change.
        if (isShowing()) startAnim(R.anim.slide_out_to_right)
        super.hide()
        liveChat = null
    }
}
