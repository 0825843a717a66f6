/*
 * Shows one user (avatar, nickname and "ID:" number), either as a search result to pick or as an
 * already chosen user to remove. setData stores the user and the mode and swaps the action icon to
 * match. initListener routes taps on the whole view and taps on that icon to two handlers, which
 * call the matching callback and then hide the view. isSearchResult decides both the icon and
 * which callback fires.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AvatarProfileBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Personal
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.AvatarView

class GiveChooseUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {
    private var bindng: AvatarProfileBinding? = null
    var onTapUserCallback: ((data: Personal?) -> Unit)? = null
    var onDeleteUserCallback: (() -> Unit)? = null
    var personal: Personal? = null
    private var isSearchResult = true

    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_give_choose_user,this, false)
        addView(rootView)
        // id follows the lookup chain so the message names the first missing child: with
        // avatarView and iv_select present but tv_nickname absent, id is tv_nickname.
        var id = R.id.avatarView
        val avatar = ViewBindings.findChildViewById<AvatarView>(rootView, R.id.avatarView)
        if (avatar != null) {
            id = R.id.iv_select
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_select)
            if (image != null) {
                id = R.id.tv_nickname
                val nameText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_nickname)
                if (nameText != null) {
                    id = R.id.tv_userId
                    val detailText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_userId)
                    if (detailText != null) {
                        bindng = AvatarProfileBinding(rootView as ConstraintLayout, avatar, image, nameText, detailText)
                        hide()
                        return
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // The whole view and the action icon get separate listeners, so a tap on the icon reaches
        // onSecondaryTap.
        setOnTapListener { onPrimaryTap() }
        bindng?.image.setOnTapListener { onSecondaryTap() }
    }

    private fun onPrimaryTap() {
        // In chosen-user mode, or with no user set, tapping the row does nothing; only the icon
        // acts then.
        if (!isSearchResult) return
        val data = personal ?: return
        onTapUserCallback?.invoke(data)
        hide()
    }
    private fun onSecondaryTap() {
        when (isSearchResult) {
            true -> {
                // Unlike onPrimaryTap, this passes personal even when it is null.
                onTapUserCallback?.invoke(personal)
                hide()
            }
            else -> {
                // In chosen mode the icon shows the delete drawable, so tapping it reports
                // removal, with no user argument.
                onDeleteUserCallback?.invoke()
                hide()
            }
        }
    }

    fun setData(data: Personal?, isSearchResult: Boolean = true) {
        this.personal = data
        this.isSearchResult = isSearchResult
        if (data != null) {
            bindng?.avatar?.setAvatar(data.avatar)
            bindng?.nameText?.text = data.nickname
            bindng?.detailText?.text = "ID:${data.user_no}"
            // The action icon is the red select mark for search results and the gray delete mark
            // for a chosen user.
            bindng?.image?.setImageResource( when (isSearchResult) {
                true -> R.drawable.ic_select_red
                else -> R.drawable.ic_delete_gray
            })
            show()
        } else {
            // A null user hides the view, but personal and isSearchResult have already been
            // overwritten above.
            hide()
        }
    }
}
