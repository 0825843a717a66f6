/*
 * Shows the main conversation tab. initView places a CustomConversationListFragment with the
 * shared empty layout into im_container, and tapping the auto-setting card above it opens
 * AutoMessageActivity. onDestroyView drops the binding, so the null-safe calls tolerate a view
 * that no longer exists.
 */
package com.selvavo.app.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.base.common.base.BaseAppFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.ui.CustomConversationListFragment
import com.selvavo.app.ui.auto.AutoMessageActivity
import io.rong.imkit.R
import app.databinding.FragmentMessageBinding

class MessageFragment : BaseAppFragment() {

	private var binding: FragmentMessageBinding? = null

	override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
		binding = FragmentMessageBinding.inflate(inflater,parent)
		// The !! holds because binding was assigned on the line above.
		return binding!!.rootLayout
	}

	override fun initListener() {
		binding?.autoSettingCard.setOnTapListener {
			AppCompat.startActivity(context,AutoMessageActivity.newIntent(context))
		}
	}

	override fun initView() {
		val fragment = CustomConversationListFragment()
		fragment.setEmptyView(R.layout.view_empty)
		childFragmentManager.beginTransaction()
			.replace(com.umanch.andzdq.R.id.im_container,fragment)
			.commit()

		// Team masters never see the auto-message card; all other users do.
		binding?.autoSettingCard?.visibility = if (User.teamMaster) View.GONE else View.VISIBLE
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

}
