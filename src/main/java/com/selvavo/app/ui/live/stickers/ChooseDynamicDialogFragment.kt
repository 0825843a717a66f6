/*
 * Shows a bottom-anchored dialog that fetches groups of dynamic stickers, builds one
 * DynamicSelectView page per group in a tabbed ViewPager, and passes any video reported through a
 * page's onPlayAnimCallback to the MediaPlayerEx. createView builds the binding that every other
 * method reads through the nullable binding field. initView starts the request, and on success
 * formatDynamicData fills the shared views list that also backs the pager adapter. Confirming
 * reads the selected item of the page now showing, hands it to onSelectDynamicCallBack, then
 * dismisses.
 */
package com.selvavo.app.ui.live.stickers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.databinding.MediaPlayerPagerBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.ToastUtils
import com.common.base.utils.LogUtils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.DynamicGroup
import com.fennonia.net.response.StickersDynamic
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseDynamicDialogFragment : BaseAppDialogFragment() {

    /**
     * Receives the chosen sticker; show assigns it after showing the dialog, and it is invoked
     * only when the current page has a selection.
     */
    var onSelectDynamicCallBack: ((StickersDynamic) -> Unit)? = null
    /**
     * One page view per group, in the order the groups arrived, so a pager index maps straight to
     * an entry here.
     */
    private val views: ArrayList<DynamicSelectView> = arrayListOf()
    private var binding: MediaPlayerPagerBinding? = null

    // Binds the layout's views by hand and fails on the first required view that is missing
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_choose_dynamic, container, false)
        // id tracks the view being looked up, so when a lookup returns null the exception names
        // that view's resource.
        var id = R.id.ll_dynamic_data
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_dynamic_data) != null) {
            id = R.id.mediaPlayerEx
            val mediaPlayer = ViewBindings.findChildViewById<MediaPlayerEx>(view, R.id.mediaPlayerEx)
            if (mediaPlayer != null) {
                id = io.rong.imkit.R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
                if (progressBar != null) {
                    id = R.id.tabLayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                    if (tabLayout != null) {
                        id = io.rong.sight.R.id.tv_confirm
                        val titleText = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_confirm)
                        if (titleText != null) {
                            id = R.id.view_dismiss
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view_dismiss)
                            if (divider != null) {
                                id = io.rong.imkit.R.id.viewPager
                                val viewPager = ViewBindings.findChildViewById<ViewPager>(view, io.rong.imkit.R.id.viewPager)
                                if (viewPager != null) {
                                    // The cast expects the inflated root to be a ConstraintLayout;
                                    // the binding is built from it and the six child views found
                                    // above.
                                    val root = view as ConstraintLayout
                                    binding = MediaPlayerPagerBinding(root, mediaPlayer, progressBar, tabLayout, titleText, divider, viewPager)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        super.initListener()
        binding?.divider?.setOnTapListener {
            dismiss()
        }
        binding?.titleText.setOnTapListener {
            // The index falls back to 0 when there is no binding. The size check skips confirming
            // when no pages exist, such as before the request returns or when it returned no
            // groups.
            val frameContent = binding?.viewPager?.getCurrentItem() ?: 0
            if (views.size > frameContent) {
                val view = views[frameContent]
                // With no selection on the current page, a toast asks the user to pick one and the
                // dialog stays open.
                val selectDate = view.selectItem
                selectDate?.let {
                    onSelectDynamicCallBack?.invoke(it)
                    dismiss()
                } ?: ToastUtils.show(context, R.string.select_date)
            }

        }
    }


    override fun initView() {
        super.initView()
        getDynamicList()
    }

    private fun getDynamicList() {
        // Runs on the main dispatcher so view updates after the request happen on the main thread;
        // lifecycleScope cancels the coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                it.getResourceStickersDynamic()
            }
            // The progress bar is hidden for any non-null response, successful or not; a null
            // response leaves it showing.
            if (response != null) {
                if (response.isSuccess()) {
                    formatDynamicData(response.data)
                }
                response.msg
                binding?.progressBar?.setVisibility(View.GONE)
            }

        }
    }

    private fun formatDynamicData(rows: List<DynamicGroup>?) {
        // Clearing first keeps views and the adapter built from it in step if this runs again.
        views.clear()
        rows?.forEach { value ->
            val view = DynamicSelectView(requireContext()).apply {
                setDynamicData(value)
                onPlayAnimCallback = {
                    LogUtils.d("live gift play MP4 this.anim\uff1a${it?.video}")
                    binding?.mediaPlayer?.setData(it?.video)
                }
            }
            views.add(view)
        }

        binding?.run {
            viewPager.setAdapter(object : BasePagerAdapter<View>(views) {
                override fun getPageTitle(position: Int): CharSequence? {
                    // Titles come from rows by index; any position past the group list gets an
                    // empty title.
                    if ((rows?.size ?: 0) > position)
                        return rows?.get(position)?.name
                    else return ""
                }
            })

            // Keeps every page alive, so a selection made on one tab survives paging to others.
            viewPager.setOffscreenPageLimit(views.size)
            // Builds one tab per page, labelled with getPageTitle.
            tabLayout.setupWithViewPager(viewPager)
        }
    }


    override fun initWindow() {
        super.initWindow()
        // Sizes the window to the screen width and full height, anchored to the bottom.
        dialog?.window?.attributes?.apply {
            width = context.width()
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }

    }

    companion object {
        /**
         * Does nothing when fragmentManager is null; the tag names the dialog inside the fragment
         * manager.
         */
        fun show(fragmentManager: FragmentManager?, bloc: (StickersDynamic) -> Unit) {
            ChooseDynamicDialogFragment().apply {
                fragmentManager?.let {
                    showNowOnly(it, "choose_dynamic_dialog")
                    onSelectDynamicCallBack = bloc
                }

            }
        }
    }
}
