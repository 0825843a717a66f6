/*
 * Shows a rule screen with a title, two headed text sections and a tappable video entry, all
 * filled from a Rule passed in the launching Intent. newIntent writes the title and the Rule under
 * two extra keys. initBindingView inflates the layout, builds AnchorVideoRuleBinding from its
 * child views and reads both extras back into fields. initListener and initView work only from
 * those fields and the binding, so they rely on initBindingView having run first; before that,
 * every binding?. call is skipped and nothing is shown or wired.
 */
package com.selvavo.app.ui.wo.rule

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.AnchorVideoRuleBinding

import com.common.base.common.ui.VideoPlayActivity
import com.common.base.common.utils.GlideUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.Rule
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity

class AnchorVideoRuleActivity : BaseCompatActivity() {

    private var binding: AnchorVideoRuleBinding? = null

    private var title: String? = null
    private var rule: Rule? = null

    companion object {
        /**
         * The two keys must match the ones read back in initBindingView. The Rule travels as a
         * Parcelable extra, and a null title or rule simply arrives as null.
         */
        fun newIntent(context: Context?, title: String?, rule: Rule?): Intent {
            return Intent(context, AnchorVideoRuleActivity::class.java)
                .putExtra("intent_data_key", title)
                .putExtra("intent_data_key_two", rule)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_ai_video_rule, null, false)

        // Fails the same way a generated view binding does when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            ?: missingView(io.rong.sight.R.id.iv_image)
        val llVideoView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_video_view)
            ?: missingView(R.id.ll_video_view)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            ?: missingView(io.rong.imkit.R.id.toolbar)
        val tvContent = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content)
            ?: missingView(io.rong.sight.R.id.tv_content)
        val tvContent2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content2)
            ?: missingView(R.id.tv_content2)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
            ?: missingView(io.rong.imkit.R.id.tv_title)
        val tvTitle1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title1)
            ?: missingView(R.id.tv_title1)
        val tvTitle2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title2)
            ?: missingView(R.id.tv_title2)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, so
        // the layout and this binding must change together.
        val binding = AnchorVideoRuleBinding(
            view as ConstraintLayout,
            imageView,
            llVideoView,
            toolbar,
            tvContent,
            tvContent2,
            tvTitle,
            tvTitle1,
            tvTitle2
        )
        this.binding = binding
        setContentView(binding.root)
        bindToolbar(binding.toolbar, io.rong.imkit.R.drawable.bt_start_black)

        title = intent.getStringExtra("intent_data_key")
        rule = intent.getParcelableExtra("intent_data_key_two")
    }

    override fun initListener() {
        binding?.llVideoView?.setOnClickListener {
            // TextUtils.isEmpty is true for a null or empty video, so a tap with no rule or no
            // video does nothing instead of starting playback.
            if (!TextUtils.isEmpty(rule?.video)) AppCompat.startActivity(
                activity,
                VideoPlayActivity.newIntent(activity, rule?.video)
            )
        }
    }

    override fun initView() {
        binding?.tvTitle?.text = title
        binding?.tvTitle1?.text = rule?.title
        binding?.tvContent?.text = rule?.content
        // The same video value that the tap plays is handed to GlideUtils as the source for
        // imageView. A null rule passes null here, just as it leaves the text views empty.
        GlideUtils.load(this, rule?.video, binding?.imageView, GlideUtils.getRequestOptions())
        binding?.tvTitle2?.text = rule?.title2
        binding?.tvContent2?.text = rule?.content2
    }
}
