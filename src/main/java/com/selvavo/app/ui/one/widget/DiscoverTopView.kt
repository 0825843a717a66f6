/*
 * Inflates the discover-page header, binds its status view and banner view into a binding object,
 * and forwards data calls to those two children. initView builds the binding; the public methods
 * reach the children only through it, so until it exists they do nothing.
 */
package com.selvavo.app.ui.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.WorkStatusBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorCenter
import com.fennonia.net.response.Banner
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.BannerView
import kotlin.jvm.JvmOverloads

//发现页顶部
class DiscoverTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null until initView has found both child views; every public method goes through it
     * with safe calls.
     */
    private var binding: WorkStatusBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_discover_top, this, false)
        addView(view)
        // id of the child view that was not found, reported in the exception below
        var missingId = R.id.anchorWorkStatusView
        // Before each lookup missingId is set to the view about to be checked, so a failed lookup
        // names that view.
        val statusView = ViewBindings.findChildViewById<AnchorWorkStatusView>(view, R.id.anchorWorkStatusView)
        if (statusView != null) {
            missingId = R.id.bannerView
            val bannerView = ViewBindings.findChildViewById<BannerView>(view, R.id.bannerView)
            if (bannerView != null) {
                binding = WorkStatusBinding(view as LinearLayout, statusView, bannerView)
                return
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    fun loadData() {
        binding?.bannerView?.loadData(1)
    }

    fun setData(banners: List<Banner>?) {
        binding?.bannerView?.setData(banners)
    }


    fun updateUi(data: AnchorCenter?) {
        binding?.statusView?.setData(data)
    }


}
