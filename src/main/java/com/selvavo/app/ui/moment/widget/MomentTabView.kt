/*
 * A three-option tab strip in which the three checked text views from the view_moment_tab layout
 * act as one radio group, so at most one is checked at a time. Each tap is reported to
 * onTapGuideCallback as a number from 1 to 3. initView builds the binding, and the tap listeners
 * read that binding, so they only do anything once initView has set it. reset selects the first
 * option without firing the callback.
 */
package com.selvavo.app.ui.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import app.databinding.CheckedTabBarBinding as CheckedTabBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class MomentTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr :Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: CheckedTabBinding? = null
    /**
     * Receives 1 for tv_all, 2 for tv_follow and 3 for tv_new, and only when the tapped option was
     * not already checked.
     */
    var onTapGuideCallback: ((Int) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_moment_tab, this, false)
        addView(view)
        val root = view as HorizontalScrollView
        // id always holds the view being looked up, so the exception names the first missing one;
        // if tv_all exists but tv_follow does not, id is tv_follow when the throw runs.
        var id = R.id.tv_all
        val tvAll = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_all)
        if (tvAll != null) {
            id = R.id.tv_follow
            val tvFollow = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_follow)
            if (tvFollow != null) {
                id = R.id.tv_new
                val tvNew = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_new)
                if (tvNew != null) {
                    binding = CheckedTabBinding(root, tvAll, tvFollow, tvNew)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.tvAll.setOnTapListener {
            // Tapping the option that is already checked does nothing, so the callback never fires
            // twice for the same selection.
            if (binding?.tvAll?.isChecked == false) {
                binding?.tvAll?.isChecked = true
                binding?.tvFollow?.isChecked = false
                binding?.tvNew?.isChecked = false
                onTapGuideCallback?.invoke(1)
            }
        }
        binding?.tvFollow.setOnTapListener {
            if (binding?.tvFollow?.isChecked == false) {
                binding?.tvAll?.isChecked = false
                binding?.tvFollow?.isChecked = true
                binding?.tvNew?.isChecked = false
                onTapGuideCallback?.invoke(2)
            }
        }
        binding?.tvNew.setOnTapListener {
            if (binding?.tvNew?.isChecked == false) {
                binding?.tvAll?.isChecked = false
                binding?.tvFollow?.isChecked = false
                binding?.tvNew?.isChecked = true
                onTapGuideCallback?.invoke(3)
            }
        }
    }

    /**
     * Restores the first option as checked and clears the other two without invoking
     * onTapGuideCallback.
     */
    fun reset(){
        binding?.tvAll?.isChecked = true
        binding?.tvFollow?.isChecked = false
        binding?.tvNew?.isChecked = false

    }

}
