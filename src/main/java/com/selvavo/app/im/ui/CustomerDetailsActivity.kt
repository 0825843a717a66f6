/*
 * Shows the support contact card. The view is inflated, its required children are wired into a
 * binding, and the contact loaded by the view model then fills the avatar, nickname, work time and
 * the WhatsApp and Facebook rows. Listener and view-model setup reach the views only through
 * binding, so they do nothing while it is still null. Each contact row hides itself when its value
 * is empty and offers a copy button for that value.
 */
package com.selvavo.app.im.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.utils.CopyUtils
import com.fennonia.net.response.Customer
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.ActivityCustomerDetailsBinding

class CustomerDetailsActivity: BaseAppActivity() {
    private var binding: ActivityCustomerDetailsBinding? = null
    private var viewModel: CustomerViewModel? = null

    companion object {
        /**
         * 获取启动此Activity的Intent
         *
         * @param context 上下文
         * @return Intent
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, CustomerDetailsActivity::class.java)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_customer_details, null, false)
        // Looks up a required child; a missing one is reported by its resource name
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivCopyFacebook = required<ImageView>(R.id.iv_copy_facebook)
        val ivCopyWhatsapp = required<ImageView>(R.id.iv_copy_whatsapp)
        val ivFace = required<AvatarView>(R.id.iv_face)
        val llContentView = required<LinearLayout>(R.id.ll_content_view)
        val rlFacebook = required<RelativeLayout>(R.id.rl_facebook)
        val rlWhatsapp = required<RelativeLayout>(R.id.rl_whatsapp)
        // The root is passed twice to the binding constructor, once as its root and once for a
        // layout slot in its parameter list.
        val root = view as ConstraintLayout
        val tvFacebook = required<TextView>(R.id.tv_facebook)
        val tvNickname = required<TextView>(R.id.tv_nickname)
        val tvWhatsapp = required<TextView>(R.id.tv_whatsapp)
        val tvWorkTime = required<TextView>(R.id.tv_work_time)
        binding = ActivityCustomerDetailsBinding(
            root, ivCopyFacebook, ivCopyWhatsapp, ivFace, llContentView, rlFacebook,
            rlWhatsapp, root, tvFacebook, tvNickname, tvWhatsapp, tvWorkTime
        )
        setContentView(root)
    }

    override fun initListener() {
        // Base setup runs first; binding is null-checked, so nothing is wired if the views were
        // not created.
        super.initListener()
        binding?.apply {
            backButton?.setOnClickListener { finish() }
            // Clicks on the content are swallowed
            llContentView.setOnClickListener { }
        }
    }

    override fun initViewModel() {
        // The observer is attached before the load starts, so the result is delivered whenever the
        // request finishes; it!! throws if a null is ever posted, which the view model shown here
        // never does.
        viewModel = ViewModelProvider(this)[CustomerViewModel::class.java]
        viewModel?.customerLiveData?.observe(this) {
            updateUI(it!!)
        }
        viewModel?.loadCustomerData()
    }

    /**
     * Listeners are reassigned on every update, so the copy buttons always use the latest contact
     * values.
     */
    private fun updateUI(data: Customer) {
        binding?.apply {
            ivFace.setAvatar(data.avatar)
            tvNickname.text = data.nickname
            tvWhatsapp.text = data.whatsapp
            tvFacebook.text = data.facebook
            tvWorkTime.text = data.work_time
            // An empty WhatsApp or Facebook value hides that whole row, copy button included.
            rlWhatsapp.visibility = if (data.whatsapp.isEmpty()) View.GONE else View.VISIBLE
            rlFacebook.visibility = if (data.facebook.isEmpty()) View.GONE else View.VISIBLE
            ivCopyWhatsapp.setOnClickListener { CopyUtils.copy(activity, data.whatsapp) }
            ivCopyFacebook.setOnClickListener { CopyUtils.copy(activity, data.facebook) }
        }
    }
}
