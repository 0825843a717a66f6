/*
 * Builds a row of three tappable entries from an inflated layout, binds its six child views into
 * one binding object, and keeps the visitor count in step with the stored user data. initView
 * inflates and checks the layout, then fills the visitor count and sets the visitor entry's
 * visibility. initListener wires each tap to its screen and re-reads the count whenever the shared
 * push live data emits 1005. The following and follower counts change only through setData. Every
 * access goes through the nullable binding, so a call made before it is assigned changes nothing
 * on screen.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorInteractBinding
import com.common.base.data.AppLiveData
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorCenter
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.follow.FollowActivity
import com.selvavo.app.ui.five.visitor.VisitorActivity

/**
 * 已关注，粉丝，访客
 */
class AnchorInteractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView finds all six children, and stays null for good if any one of them
     * is missing.
     */
    private var binding: AnchorInteractBinding? = null

    /**
     * Writes the count as text and picks one of two styles. A positive count, such as 3, gets 10sp
     * white text on a red rounded background, shown as a badge. Zero or a negative value gets 14sp
     * black text, and resource 0 clears the background. Both branches set every property, so the
     * badge style does not linger after the count drops to 0.
     */
    private fun updateVisitorNum() {
        val visitorMessage = User.getVisitorMessage()
        if (visitorMessage > 0) {
            binding?.tvVisitorNum?.text = visitorMessage.toString()
            binding?.tvVisitorNum?.textSize = 10f
            binding?.tvVisitorNum?.setBackgroundResource(R.drawable.shape_red_radius7)
            binding?.tvVisitorNum?.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
        } else {
            binding?.tvVisitorNum?.text = visitorMessage.toString()
            binding?.tvVisitorNum?.textSize = 14f
            binding?.tvVisitorNum?.setBackgroundResource(0)
            binding?.tvVisitorNum?.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.black))
        }
    }

    /**
     * btFollowing and btFollowers open the same activity and differ only in the second argument:
     * btFollowing passes 0 and btFollowers passes 1.
     */
    override fun initListener() {
        binding?.btVisitor.setOnTapListener {
            AppCompat.startActivity(
                context,
                VisitorActivity.newIntent(context)
            )
        }
        binding?.btFollowing.setOnTapListener {
            AppCompat.startActivity(
                context, FollowActivity.newIntent(
                    context, 0
                )
            )
        }
        binding?.btFollowers.setOnTapListener {
            AppCompat.startActivity(
                context, FollowActivity.newIntent(
                    context, 1
                )
            )
        }
        // The receiver given by the activity helper is passed to observe as the lifecycle owner.
        // Only the value 1005 refreshes the count; null and any other value are ignored.
        context.activity {
            AppLiveData.pushLiveData.observe(this) {
                if (it != null && it == 1005) {
                    updateVisitorNum()
                }
            }
        }
    }

    /**
     * Inflates without attaching and adds the view by hand, then looks up the children in a fixed
     * order. missingId is updated before each lookup, so when a lookup returns null it already
     * names the view that failed. For example, if bt_following is absent, the exception message
     * carries bt_following's resource name.
     */
    override fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_anchor_interact, this, false)
        addView(view)

        // 依次查找子控件，任一缺失则抛出带资源名的异常
        var missingId = R.id.bt_followers
        val btFollowers = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_followers)
        if (btFollowers != null) {
            missingId = R.id.bt_following
            val btFollowing = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_following)
            if (btFollowing != null) {
                missingId = R.id.bt_visitor
                val btVisitor = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_visitor)
                if (btVisitor != null) {
                    missingId = R.id.tv_followers_num
                    val tvFollowersNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_followers_num)
                    if (tvFollowersNum != null) {
                        missingId = R.id.tv_following_num
                        val tvFollowingNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_following_num)
                        if (tvFollowingNum != null) {
                            missingId = R.id.tv_visitor_num
                            val tvVisitorNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_visitor_num)
                            if (tvVisitorNum != null) {
                                // The root is cast to LinearLayout, so the layout's root must be
                                // that type or the cast throws.
                                binding = AnchorInteractBinding(
                                    view as LinearLayout, btFollowers, btFollowing, btVisitor,
                                    tvFollowersNum, tvFollowingNum, tvVisitorNum
                                )
                                // Fills the count and visibility as soon as the binding exists,
                                // because earlier calls had no binding to write to.
                                updateVisitorNum()
                                updateUi()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Null data, or a null count inside it, sets the text to null. This clears the field instead
     * of keeping the old number.
     */
    fun setData(data: AnchorCenter?) {
        binding?.tvFollowingNum?.text = data?.follow_count?.toString()
        binding?.tvFollowersNum?.text = data?.follower_count?.toString()
    }

    /**
     * For a team master the visitor entry is GONE, so it takes no space. The count is refreshed
     * either way.
     */
    fun updateUi() {
        binding?.btVisitor?.visibility =
            if (User.getTeamMaster()) View.GONE else View.VISIBLE
        updateVisitorNum()
    }
}
