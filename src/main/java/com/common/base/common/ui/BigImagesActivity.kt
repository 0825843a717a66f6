/*
 * Full-screen gallery that pages through image URLs passed in the launch intent, with one
 * BigImageView per URL and a "current/total" counter. Callers build the intent through newIntent,
 * which stores the list and start index under the same keys that initBindingView reads.
 * initBindingView must run before initView because it sets the binding, images and position that
 * initView uses to build the pages and jump to the start page.
 */
package com.common.base.common.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.common.base.common.base.BaseAppActivity
import com.common.base.common.widget.CViewPager
import com.ixteren.wang.common.adapter.BasePagerAdapter

import app.databinding.ActivityBigImageBinding

import io.rong.imkit.R

class BigImagesActivity : BaseAppActivity() {

    private var binding: ActivityBigImageBinding? = null
    private var images: ArrayList<String>? = null
    /**
     * Starting page index taken from the intent; 0 when absent.
     */
    private var position = 0

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_big_image, null, false)
        var missingId = R.id.tv_num
        val tvNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_num)
        if (tvNum != null) {
            missingId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<CViewPager>(view, R.id.viewPager)
            if (viewPager != null) {
                val root = view as ConstraintLayout
                binding = ActivityBigImageBinding(root, tvNum, viewPager)
                setContentView(root)
                // A missing extra leaves images null, which gives an empty pager.
                images = intent.getStringArrayListExtra("intent_data_key")
                position = intent.getIntExtra("intent_data_key_two", 0)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Every image view is created and starts loading up front, not page by page.
        val views: MutableList<BigImageView?> = ArrayList()
        if (images != null) {
            for (s in images!!) {
                val view = BigImageView(this)
                view.setData(s)
                views.add(view)
            }
        }
        val adapter = BasePagerAdapter(views)
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setNum(views.size, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding?.viewPager?.currentItem = position
        // When position is 0 the pager is already on that page and onPageSelected does not fire,
        // so the counter is set directly.
        setNum(views.size, position)
    }

    private fun setNum(allNum: Int, position: Int) {
        // The counter shows only when there is more than one image; for example, index 2 of 5
        // pages reads "3/5".
        if (allNum > 1) {
            binding?.tvNum?.visibility = View.VISIBLE
            binding?.tvNum?.text = String.format("%s/%s", position + 1, allNum)
        } else {
            binding?.tvNum?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A null URL gives an empty list, so the activity opens with no pages.
         */
        fun newIntent(context: Context?, imageUrl: String?): Intent {
            val images = ArrayList<String>()
            if (imageUrl != null) {
                images.add(imageUrl)
            }
            return newIntent(context, images, 0)
        }

        /**
         * Copies the list so that later changes by the caller do not affect the intent; a null
         * list becomes empty.
         */
        fun newIntent(context: Context?, strings: List<String>?, position: Int): Intent {
            val images = ArrayList<String>()
            if (strings != null) {
                images.addAll(strings)
            }
            return Intent(context, BigImagesActivity::class.java)
                .putExtra("intent_data_key", images)
                .putExtra("intent_data_key_two", position)
        }
    }
}
