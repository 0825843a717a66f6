/*
 * Shows one pager tab of conversations by placing an ImEmptyConversationFragment, with the shared
 * empty layout, into im_container of the same message layout that MessageFragment uses, and leaves
 * that layout's auto-setting card hidden.
 */
package com.selvavo.app.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.base.common.base.BaseAppFragment
import com.selvavo.app.im.ui.ImEmptyConversationFragment
import io.rong.imkit.R
import app.databinding.FragmentMessageBinding

class ImMaskFragment : BaseAppFragment() {

	private var binding: FragmentMessageBinding? = null

	override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
		binding = FragmentMessageBinding.inflate(inflater,parent)
		return binding!!.rootLayout
	}

	override fun initView() {
		binding?.autoSettingCard?.visibility = View.VISIBLE

		val fragment = ImEmptyConversationFragment()
		fragment.setEmptyView(R.layout.view_empty)
		childFragmentManager.beginTransaction()
			.replace(com.umanch.andzdq.R.id.im_container,fragment)
			.commit()

		binding?.autoSettingCard?.visibility = View.GONE
	}

}
