/*
 * Shows a dialog holding a tabbed pager of three views that initView builds, and each view is
 * asked to loadData right away. createView inflates the layout and assembles a TabPagerBinding7 by
 * hand. Every later hook reads that binding through the nullable field. The companion show is the
 * entry point: it stores the caller's user callback before showing, so tapping a user in the first
 * two pages forwards that user and closes the dialog.
 */
package com.selvavo.app.ui.talk.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBinding7
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager as setupTabsWithViewPager
import android.os.Bundle

class ViewerAdminDialogFragment: BaseAppDialogFragment() {
    /**
     * Set only by show; if the fragment is created any other way it stays null, so a user tap just
     * dismisses.
     */
    private var onTapUserDetailsCallback: ((user: SimpleUser) -> Unit)? = null
    private fun updateOnlineNum(onlineNum: Int) {
        try {
            // May run after the view is gone, so it returns quietly when context, binding or the
            // first tab is missing; e.g. num 12 gives the online label followed by (12).
            context ?: return
            val binding = binding ?: return
            val tab = binding.tabs.getTabAt(0) ?: return
            tab.setText("${getString(R.string.online)}($onlineNum)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_viewer_admin_fragment, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.cl_content_view
        val contentView: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.cl_content_view)
        if (contentView != null) {
            missingId = R.id.iv_close
            val closeView: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_close)
            if (closeView != null) {
                missingId = R.id.tabLayout
                val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, R.id.tabLayout)
                if (tabLayout != null) {
                    // These two IDs come from the io.rong.imkit R class, not the app's own R.
                    missingId = io.rong.imkit.R.id.tv_title
                    // tv_title is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                        missingId = io.rong.imkit.R.id.viewPager
                        val viewPager: ViewPager? = ViewBindings.findChildViewById(view, io.rong.imkit.R.id.viewPager)
                        if (viewPager != null) {
                            // Requires the layout's root to be a ConstraintLayout, otherwise this
                            // cast throws ClassCastException.
                            val root = view as ConstraintLayout
                            binding = TabPagerBinding7(root, contentView, closeView, tabLayout, viewPager)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, so missingId names the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Null until createView succeeds; every hook uses safe calls, so each does nothing before
     * then.
     */
    private var binding: TabPagerBinding7? = null
    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves whatever is behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun initListener() {
        // Taps on the root outside the content dismiss the dialog.
        binding?.root?.setOnClickListener { dismiss() }
        // The empty listener consumes taps on the content so they never reach the root and
        // dismiss.
        binding?.container?.setOnClickListener {}
        binding?.icon?.setOnTapListener {
            dismiss()
        }
    }


    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        binding?.container?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
        val views = ArrayList<View>()
        views.add(ViewerOnlineView(requireActivity()).apply {
            onTapUserCallback = {
                onTapUserDetailsCallback?.invoke(it)
                dismiss()
            }

            // Only this page reports a count, and it goes into the first tab's title.
            onOnlineNumCallback = { num ->
                updateOnlineNum(onlineNum = num)
            }
            loadData()
        })

        views.add(ViewerAdminView(requireActivity()).apply {
            onTapUserCallback = {
                onTapUserDetailsCallback?.invoke(it)
                dismiss()
            }
            loadData()
        })

        views.add(ViewerBlocklistView(requireActivity()).apply {
            loadData()
        })

        val pagerAdapter = BasePagerAdapter<View>(views)
        binding?.pager?.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so loaded data survives tab
        // switches.
        binding?.pager?.offscreenPageLimit = 3
        binding?.tabs?.setupTabsWithViewPager(binding?.pager)
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, bloc: (user: SimpleUser) -> Unit) {
            // A null manager makes show a no-op: no dialog is created and the callback is dropped.
            fragmentManager?.let {
                val dialog = ViewerAdminDialogFragment()
                dialog.onTapUserDetailsCallback = bloc
                dialog.showNowOnly(fragmentManager, "live_viewer_admin")
            }
        }
    }
}
