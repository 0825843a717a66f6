/*
 * Shows a pull-to-refresh list of a group's members for an at-mention and returns the tapped
 * Member to the caller. newIntent stores the group id under intent_data_key, which initBindingView
 * reads back after checking the layout. initViewModel observes the member list and status and
 * starts the first load, and tapping a row returns the member under result_intent_data with
 * RESULT_OK.
 */
package com.selvavo.app.im.ui.group

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.umanch.andzdq.R
import app.databinding.RecyclerOnlyBinding

class GroupAtMemberActivity : BaseAppActivity() {

	companion object {
		fun newIntent(context: Context?, groupId: String?): Intent {
			return Intent(context, GroupAtMemberActivity::class.java)
				.putExtra("intent_data_key", groupId)
		}
	}

	private var binding: RecyclerOnlyBinding? = null
	private var viewModel: GroupAtMemberViewModel? = null
	private var adapter: GroupAtMemberAdapter? = null
	private var groupId: String? = null

	override fun initBindingView() {
		val view = layoutInflater.inflate(R.layout.activity_group_at_member, null, false)
		// Both the content container and the list must be present in the layout
		var missingId = R.id.ll_content_view
		if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_view) != null) {
			missingId = io.rong.imkit.R.id.sRecyclerView
			val recycler = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
			if (recycler != null) {
				val root = view as ConstraintLayout
				binding = RecyclerOnlyBinding(root, recycler)
				setContentView(root)
				groupId = intent.getStringExtra("intent_data_key")
				return
			}
		}
		// missingId starts as the container id and switches to the list id once the container is
		// found, so the message names the first view that was absent.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun initListener() {
		// Taps on the root, outside the list rows, close the screen without setting a result.
		binding?.root?.setOnClickListener { finish() }
	}

	override fun initView() {
		binding?.recycler?.layoutManager = LinearLayoutManager(this)
		GroupAtMemberAdapter().apply {
			onSelectMemberCallback = {
				setResult(RESULT_OK, Intent().putExtra("result_intent_data", it))
				finish()
			}
			adapter = this
			binding?.recycler?.setAdapterWithProgress(this)
		}
		// Pull-to-refresh reloads with the same groupId, and the results arrive through the
		// observers set up in initViewModel.
		binding?.recycler?.setRefreshListener { viewModel?.loadAtMember(this, groupId) }
	}

	override fun initViewModel() {
		viewModel = ViewModelProvider(this)[GroupAtMemberViewModel::class.java]
		viewModel?.atMemberLiveData?.observe(this@GroupAtMemberActivity) {
			adapter?.replace(it)
		}
		// Status 1 means the request failed, 2 means loading has finished
		viewModel?.status?.observe(this@GroupAtMemberActivity) {
			// A failed response emits 1 and then 2, so the error view is shown and the refresh
			// indicator is then stopped.
			when (it) {
				1 -> {
					binding?.recycler?.showError()
				}

				2 -> {
					binding?.recycler?.setRefreshing(false)
				}
			}
		}
		viewModel?.loadAtMember(this, groupId)
	}
}
