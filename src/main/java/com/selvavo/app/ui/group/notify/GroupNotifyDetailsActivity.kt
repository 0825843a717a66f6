/*
 * Shows one group notice (avatar, title, optional pin icon, content, author and time) and lets the
 * user switch its title and content between the original and a translation. The notice arrives as
 * a parcelable Intent extra that initBindingView reads after building the view binding by hand.
 * initView fills the views from that notice, and initListener routes taps on the translate control
 * to toggleTranslation. Fetched translations and the showTrans flag are stored on the notice
 * object itself, so switching again after one successful fetch sends no new request. initView
 * returns early while groupNotify is null, so initBindingView must run first.
 */
package com.selvavo.app.ui.group.notify

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.common.base.common.base.BaseAppActivity
import com.common.base.common.lang.LangCompat
import com.common.base.common.utils.TimeUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.GroupNotify
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.garden.widget.TransAnimView

import app.databinding.GroupNotifyDetailsBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupNotifyDetailsActivity : BaseAppActivity() {

    /**
     * Stays null unless initBindingView finds every required child view; every later access uses
     * safe calls, so a null binding makes them do nothing.
     */
    private var binding: GroupNotifyDetailsBinding? = null

    /**
     * Also holds the cached translations and the showTrans flag that toggleTranslation checks.
     */
    var groupNotify: GroupNotify? = null

    /**
     * Disables the translate control and starts its animation while two translation requests run
     * in order, one for the title and one for the content, both into LangCompat.systemLang. Both
     * results are stored and shown only when both requests succeed. If either fails, nothing is
     * stored, so the next tap requests both again. The control is re-enabled in both branches,
     * which blocks repeat taps while a fetch is running.
     */
    private fun loadTranslateText() {
        binding?.transAnimView?.isEnabled = false
        binding?.transAnimView?.startAnim()
        CoroutineScope(Dispatchers.Main).launch {
            val request1 = ApiEngine.request { translateText(TranslateBody(LangCompat.systemLang, groupNotify?.title)) }
            val request2 = ApiEngine.request { translateText(TranslateBody(LangCompat.systemLang, groupNotify?.content)) }
            if (request1.isSuccess() && request2.isSuccess()) {
                binding?.transAnimView?.stopAnim(true)
                groupNotify?.title_trans = request1?.data?.text
                groupNotify?.content_trans = request2?.data?.text
                groupNotify?.showTrans = true
                binding?.tvTitle?.text = groupNotify?.title_trans
                binding?.tvContent?.text = groupNotify?.content_trans
                binding?.transAnimView?.isEnabled = true
            } else {
                binding?.transAnimView?.stopAnim(false)
                binding?.transAnimView?.isEnabled = true
            }
        }
    }

    // Switches between original and translated text, fetching the translation when it is missing
    private fun toggleTranslation() {
        if (groupNotify?.showTrans == true) {
            groupNotify?.showTrans = false
            binding?.transAnimView?.stopAnim(false)
            binding?.tvTitle?.text = groupNotify?.title
            binding?.tvContent?.text = groupNotify?.content
        } else {
            // If either translation is empty, both are fetched again, even when one of them is
            // already cached.
            if (TextUtils.isEmpty(groupNotify?.title_trans)) {
                loadTranslateText()
            } else if (TextUtils.isEmpty(groupNotify?.content_trans)) {
                loadTranslateText()
            } else {
                groupNotify?.showTrans = true
                // stopAnim gets true wherever translations are shown and false otherwise, so the
                // control's end state follows the text on screen.
                binding?.transAnimView?.stopAnim(true)
                binding?.tvTitle?.text = groupNotify?.title_trans
                binding?.tvContent?.text = groupNotify?.content_trans
            }
        }
    }

    /**
     * id always holds the view currently being looked up. When a lookup returns null, return@run
     * leaves the block and the exception names that view; for example, a missing tv_time produces
     * a message naming tv_time. When every view is found, the early return skips the throw.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(com.umanch.andzdq.R.layout.activity_group_notify_details, null, false)
        var id = com.umanch.andzdq.R.id.cv_face_view
        run {
            // The card view must exist, but it is not passed to the binding.
            if (ViewBindings.findChildViewById<MaterialCardView>(view, com.umanch.andzdq.R.id.cv_face_view) == null) return@run
            id = com.umanch.andzdq.R.id.iv_face
            val ivFace = ViewBindings.findChildViewById<ImageView>(view, com.umanch.andzdq.R.id.iv_face) ?: return@run
            id = com.umanch.andzdq.R.id.iv_top_icon
            val ivTopIcon = ViewBindings.findChildViewById<ImageView>(view, com.umanch.andzdq.R.id.iv_top_icon) ?: return@run
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar) ?: return@run
            id = com.umanch.andzdq.R.id.transAnimView
            val transAnimView = ViewBindings.findChildViewById<TransAnimView>(view, com.umanch.andzdq.R.id.transAnimView) ?: return@run
            id = io.rong.sight.R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content) ?: return@run
            id = com.umanch.andzdq.R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, com.umanch.andzdq.R.id.tv_nickname) ?: return@run
            id = com.umanch.andzdq.R.id.tv_time
            val tvTime = ViewBindings.findChildViewById<TextView>(view, com.umanch.andzdq.R.id.tv_time) ?: return@run
            id = io.rong.imkit.R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) ?: return@run
            id = com.umanch.andzdq.R.id.view_line
            val viewLine = ViewBindings.findChildViewById<View>(view, com.umanch.andzdq.R.id.view_line) ?: return@run
            val layout = view as ConstraintLayout
            binding = GroupNotifyDetailsBinding(layout, ivFace, ivTopIcon, toolbar, transAnimView, tvContent, tvNickname, tvTime, tvTitle, viewLine)
            setContentView(layout)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            // Uses the same key as newIntent. A missing extra leaves groupNotify null, and
            // initView then fills nothing.
            groupNotify = intent.getParcelableExtra<GroupNotify>("intent_data_key")
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.transAnimView.setOnTapListener { toggleTranslation() }
    }

    override fun initView() {
        val data = this.groupNotify ?: return
        binding?.ivFace.loadAvatar(data.user_avatar)
        binding?.tvTitle?.text = data.title
        // Only is_top == 1 shows the pin icon, with a 6dp start padding on the title. Any other
        // value, such as 0, hides the icon and uses a 20dp start padding instead.
        if (data.is_top != 1) {
            binding?.ivTopIcon?.visibility = View.GONE
            binding?.tvTitle?.setPaddingRelative(dp2px(20f), 0, dp2px(20f), 0)
        } else {
            binding?.ivTopIcon?.visibility = View.VISIBLE
            binding?.tvTitle?.setPaddingRelative(dp2px(6f), 0, dp2px(20f), 0)
        }
        binding?.tvContent?.text = data.content
        binding?.tvNickname?.text = data.user_nickname
        // created_at is treated as seconds and converted to milliseconds; for example, 1000
        // becomes 1000000.
        binding?.tvTime?.text = TimeUtils.getLong2String(data.created_at * 1000)
    }

    companion object {

        /**
         * Builds the Intent that initBindingView reads; a null groupNotify leads to an empty
         * screen.
         */
        fun newIntent(context: Context?, groupNotify: GroupNotify?): Intent {
            return Intent(context, GroupNotifyDetailsActivity::class.java).putExtra("intent_data_key", groupNotify)
        }

    }

}
