/*
 * Bottom dialog holding two LiveLinkItemView pages, one with formType 1 and one with formType 2,
 * in a ViewPager bound to a TabLayout. Selecting a tab refreshes that page and shows the PK record
 * icon only on pages after the first. The search bar opens the search dialog with a type that
 * matches the current page. The setting icon passes 2 to the callback given to show and then
 * closes the dialog, and some live events also close it.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import app.databinding.TabPagerHeaderBinding as DialogLiveMenuListBinding
/**
 * @Note 连麦菜单列表弹窗
 */
class LiveLinkMenuListDialogFragment : BaseAppDialogFragment() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Sets the bottom white dialog theme in onCreate, before the dialog is built.
		setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
	}

	private var binding: DialogLiveMenuListBinding? = null

	private var onTabItemCallback: ((Int) -> Unit)? = null

	private val views: ArrayList<LiveLinkItemView> = ArrayList()

	override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
		val view = inflater.inflate(R.layout.dialog_live_menu_list, container, false)
		// id follows each lookup, so the exception names the first required view that is missing.
		var id = R.id.cl_content_view
		val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
		if (contentView != null) {
			id = R.id.iv_pk_record
			val ivPkRecord = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_pk_record)
			if (ivPkRecord != null) {
				id = R.id.iv_pk_setting
				val ivPkSetting = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_pk_setting)
				if (ivPkSetting != null) {
					id = R.id.ll_input_view
					val llInputView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_input_view)
					if (llInputView != null) {
						id = R.id.tabLayout
						val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
						if (tabLayout != null) {
							id = io.rong.imkit.R.id.viewPager
							val viewPager = ViewBindings.findChildViewById<ViewPager>(view, io.rong.imkit.R.id.viewPager)
							if (viewPager != null) {
								val root = view as ConstraintLayout
								binding = DialogLiveMenuListBinding(
									root, contentView, ivPkRecord, ivPkSetting, llInputView, tabLayout, viewPager
								)
								return root
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: ".plus(resourceName))
	}

	private fun showLinkPkHistoryDialog() {
		LiveLinkPkHistoryDialogFragment.show(parentFragmentManager)
	}

	private fun showLinkSearchDialog(type: Int) {
		LiveLinkSearchDialogFragment.show(parentFragmentManager, type)
	}

	override fun initWindow() {
		super.initWindow()
		dialog?.window?.openWindowInsets()
		// A dim amount of 0 leaves the screen behind the dialog undimmed.
		dialog?.window?.attributes?.dimAmount = 0f
	}

	override fun initView() {
		super.initView()
		// Bottom padding equal to the navigation bar height keeps the last list rows above the
		// navigation bar.
		binding?.viewPager?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
		// Only the first page loads when it is created; the second page stays empty until the tab
		// callback calls its refreshData.
		views.add(LiveLinkItemView(requireActivity()).apply {
			this.formType = 1
			this.loadData()
		})
		views.add(LiveLinkItemView(requireActivity()).apply {
			this.formType = 2
		})
		val adapter = BasePagerAdapter(views)
		binding?.viewPager?.adapter = adapter
		// With two pages, a limit of 2 lets the ViewPager keep the page that is off screen.
		binding?.viewPager?.offscreenPageLimit = 2
		binding?.let {
			// The position from the tab callback indexes views, so tab order must match the order
			// in which pages were added.
			it.tabLayout.setupWithViewPager(it.viewPager) { position ->
				if (position == 0) binding?.ivPkRecord?.visibility = View.GONE
				else binding?.ivPkRecord?.visibility = View.VISIBLE
				views[position].refreshData()
			}
		}
		// Selects tab index 1 when the dialog opens, so it starts on the second page.
		binding?.tabLayout.setSelect(1)
	}

	override fun initListener() {
		// Tapping the root outside the content closes the dialog; the empty listener on
		// clContentView takes taps on the content so they do not dismiss.
		binding?.root?.setOnTapListener { dismiss() }
		binding?.clContentView?.setOnTapListener { }
		binding?.llInputView?.setOnTapListener {
			// The search type follows the page: 1 for the first page and 2 for the second.
			showLinkSearchDialog(if (binding?.viewPager?.currentItem == 0) 1 else 2)
		}
		binding?.ivPkRecord.setOnTapListener { showLinkPkHistoryDialog() }
		binding?.ivPkSetting.setOnTapListener {
			// The callback runs before dismiss, so the caller gets 2 while the dialog is still
			// showing.
			onTabItemCallback?.invoke(2)
			dismiss()
		}
	}

	override fun onHandlerEvent(event: XEvent) {
		super.onHandlerEvent(event)
		// The dialog closes when a live_pk_anim event has the value "1", or when a
		// live_link_change event arrives while LiveMessageCompat.isLink() returns true.
		when (event.type) {
			"live_pk_anim" -> if (TextUtils.equals(event.value, "1")) dismiss()
			"live_link_change" -> if (LiveMessageCompat.isLink()) dismiss()
		}
	}

	companion object {

		fun show(fragmentManager: FragmentManager?, bloc: (Int) -> Unit) {
			// A null manager shows nothing; the callback is set before showNowOnly, so it is in
			// place before the dialog opens.
			fragmentManager?.let {
				LiveLinkMenuListDialogFragment().apply { this.onTabItemCallback = bloc }.showNowOnly(it, "live_link_menu_list")
			}
		}
	}

}
