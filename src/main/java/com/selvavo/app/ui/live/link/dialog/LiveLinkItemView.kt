/*
 * Shows a paged list of link users under two user-type tabs and passes the accumulated rows to
 * LiveLinkUserAdapter. A tab change or a swipe refresh restarts at page 1, and the adapter's
 * load-more footer asks for the next page. Every request reads the shared page, formType and
 * userType values. A page 1 result replaces the list, and later pages are appended to it.
 */
package com.selvavo.app.ui.live.link.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getLinkUserListWithDefaults
import com.fennonia.net.response.LinkUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.link.adapter.LiveLinkUserAdapter
import app.databinding.RecyclerTabBinding as ViewLiveLinkUserBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Note 连麦用户列表 View
 */
class LiveLinkItemView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

	/**
	 * Page of the latest request; loadData sets it to 1 or raises it by one before loadListData
	 * reads it.
	 */
	private var page = 1

	/** 用户类型：选中第一个标签时为1，否则为2 */
	internal var userType = 1

	/** 表单类型，同步给适配器 */
	var formType = 1
		set(value) {
			// If the adapter does not exist yet, only the field keeps the value, and this setter
			// does not pass it to the adapter later.
			field = value
			adapter?.formType = value
		}

	/**
	 * Rows from all pages loaded so far; passed through distinct(), so a row returned on two pages
	 * appears once.
	 */
	private val linkUserListData = CopyOnWriteArrayList<LinkUser>()

	private var adapter: LiveLinkUserAdapter? = null
	private var binding: ViewLiveLinkUserBinding? = null

	override fun initView(attrs: AttributeSet?) {
		val view = LayoutInflater.from(context).inflate(R.layout.view_live_link_user, this, false)
		addView(view)
		// id follows the view being looked up, so the exception names the first required view that
		// is missing.
		var id = io.rong.imkit.R.id.sRecyclerView
		val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
		if (recyclerView != null) {
			id = R.id.tabUserTypeLayout
			val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabUserTypeLayout)
			if (tabLayout != null) {
				binding = ViewLiveLinkUserBinding(view as ConstraintLayout, recyclerView, tabLayout)
				recyclerView.layoutManager = LinearLayoutManager(context)
				adapter = LiveLinkUserAdapter().also { binding?.sRecyclerView?.setAdapterWithProgress(it) }
				return
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: ".plus(resourceName))
	}

	fun loadData(more: Boolean = false) {
		// For example, with page at 3, a load-more asks for page 4 and a refresh asks for page 1.
		page = if (more) (page + 1) else 1
		loadListData(page)
	}

	override fun initListener() {
		super.initListener()
		binding?.tabUserTypeLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				// Tab 0 maps to userType 1 and any other tab maps to 2; the list then reloads from
				// page 1.
				userType = if (tab?.position == 0) 1 else 2
				refreshData()
			}
			override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
			override fun onTabReselected(tab: TabLayout.Tab?) = Unit
		})
		binding?.sRecyclerView?.setRefreshListener { loadData() }
		adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
		adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
			override fun onMoreClick() = Unit
			override fun onMoreShow() = loadData(true)
		})
	}

	fun refreshData() {
		// resetMore turns the load-more footer back on after an earlier empty page made stopMore
		// switch it off.
		adapter?.resetMore()
		binding?.sRecyclerView?.setRefreshing(true)
		loadData()
	}

	private fun loadListData(page: Int) {
		CoroutineScope(Dispatchers.Main).launch {
			ApiEngine.request { getLinkUserListWithDefaults(this, formType, userType, page = page) }?.let { response ->
				if (response.isSuccess()) {
					val linkUsers = response.data
					// Clearing only on page 1 lets later pages append, and an empty or missing
					// rows list stops further load-more calls.
					if (page == 1) linkUserListData.clear()
					linkUsers?.rows?.let { linkUserListData.addAll(it) }
					if (linkUsers?.rows.isNullOrEmpty()) adapter?.stopMore()
					adapter?.replace(linkUserListData.distinct())
				}
				val code = response.code
				// A null or non-zero code shows the error state whatever isSuccess returned; the
				// refresh spinner is stopped only when a response came back.
				if (code == null || code != 0) {
					binding?.sRecyclerView?.showError()
				}
				val err = response.msg
				binding?.sRecyclerView?.setRefreshing(false)
			}
		}
	}
}
