package com.selvavo.app.ui.message.fandom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.helper.actionFandom
import com.fennonia.net.response.GroupData
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.RecyclerTextBinding3
import io.rong.imlib.model.Conversation

class FandomInfoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attributeSet, defStyleAttr) {

    private var binding: RecyclerTextBinding3? = null
    private var adapter: FandomAvatarAdapter? = null
    private var group: GroupData? = null
    var onTapFandomCallback: ((GroupData) -> Unit)? = null

    override fun initView(attributeSet: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_fandom_info, this, false)
        addView(view)
        // Every required child must be present, otherwise inflation fails with the missing id
        val levelView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_level)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_level))
        val rightView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_right)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_right))
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_view_bg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_view_bg))
        val numberList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_number)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_number))
        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_fandom_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_fandom_name))
        val startView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_fandom_start)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_fandom_start))
        binding = view.let {
            RecyclerTextBinding3(
                it as ConstraintLayout,
                levelView,
                rightView,
                numberList,
                nameView,
                startView
            )
        }
        binding?.listRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = FandomAvatarAdapter()
        binding?.listRecycler?.adapter = adapter
        hide()
    }

    override fun initListener() {
        binding?.rootLayout.setOnTapListener {
            if (group?.state == 1) {
                onTapFandomCallback?.invoke(group!!) ?: let {
                    ImCompat.startConversationActivity(
                        context,
                        group!!.id.toString(),
                        conversationType = Conversation.ConversationType.GROUP
                    )
                    TalkRoomCompat.showTalkFloat()
                }
            }
        }
        binding?.secondaryText.setOnTapListener {
            if (group?.state == -1 || group?.state == 2) {
                applyJoin()
            }
        }
    }

    fun setData(group: GroupData?) {
        this.group = group
        if (group != null) {
            if (group.id == 0) {
                hide()
            } else {
                updateUi()
                show()
            }
        } else {
            hide()
        }
    }

    private fun applyJoin() {
        context.actionFandom(group?.id?.toString(), 1) {
            group?.state = 0
            context.showToast(R.string.application_sent)
            updateUi()
        }
    }

    private fun updateUi() {
        binding?.primaryText?.text = group?.name
        when (group?.state) {
            0 -> {
                binding?.secondaryText?.setBackgroundResource(R.drawable.shape_77827f_r18_bg)
                binding?.secondaryText?.setText(R.string.apply_sent)
                binding?.secondaryText?.visibility = View.VISIBLE
                binding?.actionImage?.visibility = View.GONE
                binding?.iconImage?.visibility = View.GONE
            }
            1 -> {
                binding?.secondaryText?.visibility = View.INVISIBLE
                binding?.actionImage?.visibility = View.VISIBLE
                binding?.iconImage?.visibility = View.GONE
            }
            else -> {
                binding?.secondaryText?.setBackgroundResource(R.drawable.shape_02cf97_r30_bg)
                binding?.secondaryText?.setText(R.string.join)
                binding?.secondaryText?.visibility = View.VISIBLE
                binding?.actionImage?.visibility = View.GONE
                binding?.iconImage?.setImageResource(group?.level.getLvIconResId())
                binding?.iconImage?.visibility = if (User.teamMaster) View.VISIBLE else View.GONE
            }
        }
        adapter?.submitList(group?.members)
    }
}
