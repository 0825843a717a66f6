/*
 * Hosts a five-page messaging pager with a group-send button, and controls how taps in the RongIM
 * conversation list behave. createView builds a TabPagerBinding8 by hand. initView fills the pager
 * and wires the tab layout so that selecting a tab refreshes that page. initViewModel observes the
 * activity-scoped AnchorViewModel, and each anchor-center update re-checks whether the group-send
 * button is shown. The conversation-list listener is one setting held by RongIM, so it is
 * installed in initListener, installed again whenever the fragment is unhidden, and cleared in
 * onDestroyView.
 */
package com.selvavo.app.ui.message

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerBinding8
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.User
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.common.base.common.utils.ToastUtils
import com.common.base.common.utils.ViewPager2Utils
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.AnchorCenter
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.ui.CustomerDetailsActivity
import com.selvavo.app.impl.SimpleConversationListBehaviorListener
import com.selvavo.app.ui.contact.caller.CallerFragment
import com.selvavo.app.ui.group.send.GroupSendActivity
import com.selvavo.app.ui.message.fandom.FandomFragment
import com.selvavo.app.ui.message.interaction.InteractionActivity
import com.selvavo.app.ui.message.match.MatchRecordFragment
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.personal.UserDetailsActivity
import io.rong.imkit.RongIM
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation

class AnchorImFragment : BaseAppFragment() {

	/**
	 * Pager pages in tab order; refreshFragmentAt indexes this list with the tab position, so its
	 * order must match the adapter's.
	 */
	private val fragments = ArrayList<BaseAppFragment>()
	private var binding: TabPagerBinding8? = null
	private var anchorViewModel: AnchorViewModel? = null

	/**
	 * Runs bloc only when group sending is not throttled. A groupSentInterval of zero or less
	 * skips the check; otherwise more than that many seconds must have passed since
	 * groupSentLastTime, which is in milliseconds. For example, with an interval of 300 and a last
	 * send 200 s ago, diffSeconds is 200, so a toast with the formatted interval is shown instead.
	 */
	private fun checkGroupSent(bloc: () -> Unit) {
		val leftSeconds = User.groupSentInterval
		if (leftSeconds>0) {
			val lastGroupSentTime = User.groupSentLastTime
			// Integer division truncates, so 300.9 s counts as 300 and still fails a 300 s
			// interval, because the test is strictly greater than.
			val diffSeconds = ((System.currentTimeMillis() - lastGroupSentTime) / 1000)
			if (diffSeconds > leftSeconds) {
				bloc()
			} else {
				val time = TimeUtils.formatLong2String(requireActivity(), leftSeconds)
				ToastUtils.show(requireActivity(),"${getString(R.string.available_after)} $time")
			}
		} else {
			bloc()
		}
	}

	/**
	 * The response value is ignored; any change simply re-reads User.enableGroupSent.
	 */
	private fun onAnchorCenterChanged(response: AnchorCenter?) {
		updateGroupSentStatus()
	}

	private fun onGroupSendTapped() = checkGroupSent { openGroupSendPage() }

	/**
	 * Reconnects IM and sends an action report before opening the group-send screen; it is reached
	 * only through checkGroupSent.
	 */
	private fun openGroupSendPage() {
		ImCompat.reConnect()
		ActCompat.Builder().setActionCode(3004).setResultCode(13).send()
		AppCompat.startActivity(requireActivity(), GroupSendActivity.newIntent(requireActivity()))
	}

	private fun setConversationListBehaviorListener() {
		// Replaces whatever listener RongIM already holds, so whichever screen set it last decides
		// how conversation taps behave.
		RongIM.setConversationListBehaviorListener(object: SimpleConversationListBehaviorListener(){

			override fun onConversationClick(
				context: Context?,
				view: View?,
				uiConversation: BaseUiConversation?
			): Boolean {
				// Returning true marks the click as consumed so RongIM's default handling does not
				// run; calling super keeps the default behaviour.
				when(uiConversation?.mCore?.conversationType) {
					Conversation.ConversationType.PRIVATE,
					Conversation.ConversationType.GROUP,
					Conversation.ConversationType.SYSTEM -> {
						// Other users may only open the customer service conversation (target "1")
					    return if (User.teamMaster||User.anchor||(TextUtils.equals(uiConversation?.mCore?.targetId,"1"))) {
							super.onConversationClick(context, view, uiConversation)
						} else true
					}
					// Push-service entries open the interaction screen instead of a chat.
					Conversation.ConversationType.PUSH_SERVICE -> {
						AppCompat.startActivity(context, InteractionActivity.newIntent(context))
						return true
					}
					else -> {
						// Any other type, or a null conversation, is swallowed with no action.
						return true
					}
				}
			}

			override fun onConversationPortraitClick(
				context: Context?,
				conversationType: Conversation.ConversationType?,
				targetId: String?
			): Boolean {
				// Every branch returns true, so portrait taps never reach RongIM's default
				// handling. A private target "1" opens the customer details page, other private
				// targets open that user's profile, and group portraits open the group
				// conversation itself.
				return if (conversationType == Conversation.ConversationType.PRIVATE) {

					if (TextUtils.equals(targetId,"1")) {
						AppCompat.startActivity(context,CustomerDetailsActivity.newIntent(context))
					} else {
						AppCompat.startActivity(context,UserDetailsActivity.newIntent(context,targetId))
					}

					true
				} else if (conversationType==Conversation.ConversationType.GROUP) {
					ImCompat.startConversationActivity(context,targetId,conversationType=conversationType)
					true
				} else {
					true
				}
			}

			override fun onConversationLongClick(
				context: Context?,
				view: View?,
				uiConversation: BaseUiConversation?
			): Boolean {
				// Long presses are always consumed, so RongIM's default long-press handling never
				// runs.
				return true
			}

		})
	}

	/**
	 * Null-safe because the observer is tied to the activity and can fire after onDestroyView has
	 * cleared the binding.
	 */
	private fun updateGroupSentStatus() {
		binding?.imageView?.let {
			it.visibility = if (User.enableGroupSent) {
				View.VISIBLE
			} else {
				View.GONE
			}
		}
	}

	/**
	 * Binds views by hand. id is updated before each lookup, so if a view is missing, the
	 * exception names the first one that is absent.
	 */
	override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View?
	{
		val v = inflater.inflate(R.layout.fragment_anchor_im,parent,false)
		var id = R.id.iv_group_send
		val groupSendView = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_group_send)
		if (groupSendView != null) {
			id = R.id.tabLayout
			val tabLayout = ViewBindings.findChildViewById<TabLayout>(v, R.id.tabLayout)
			if (tabLayout != null) {
				// The toolbar must exist but is not kept in the binding.
				id = io.rong.imkit.R.id.toolbar
				if (ViewBindings.findChildViewById<Toolbar>(v, io.rong.imkit.R.id.toolbar) != null) {
					id = R.id.viewPager2
					val viewPager = ViewBindings.findChildViewById<ViewPager2>(v, R.id.viewPager2)
					if (viewPager != null) {
						// The cast requires the layout's root to be a ConstraintLayout.
						val root = v as ConstraintLayout
						binding = TabPagerBinding8(root, groupSendView, tabLayout, viewPager)
						return root
					}
				}
			}
		}
		val resourceName = v.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun initListener() {
		super.initListener()

		setConversationListBehaviorListener()
	}

	override fun initView() {

		binding?.viewPager?.let { ViewPager2Utils.changeTouchSlop(it) }

		// Cleared first so that running initView again does not add duplicate pages.
		fragments.clear()
		fragments.add(MessageFragment())
		fragments.add(ImMaskFragment())
		fragments.add(CallerFragment())
		fragments.add(MatchRecordFragment())
		fragments.add(FandomFragment())

		binding?.viewPager?.adapter = SimplePageView2Adapter(requireActivity(), fragments)
		// A limit of 5 equals the page count, so every page stays alive once created.
		binding?.viewPager?.offscreenPageLimit = 5

		// The tab callback's position is passed to refreshFragmentAt, which reloads that page.
		binding?.tabLayout.setupWithViewPager2(
			binding?.viewPager,
			bloc = {
				refreshFragmentAt(it)
			}
		)
		binding?.imageView.setOnTapListener { onGroupSendTapped() }
		// Sets the initial visibility; later changes come from anchor-center updates.
		updateGroupSentStatus()
	}

	private fun refreshFragmentAt(i: Int) {
		fragments[i].refreshData(true)
	}

	override fun initViewModel() {
		// Scoped to the activity, so this fragment shares one AnchorViewModel instance with other
		// fragments in that activity.
		anchorViewModel = ViewModelProvider(requireActivity()).get(AnchorViewModel::class.java)
		anchorViewModel?.anchorCenterLiveData?.observe(requireActivity()) {
			onAnchorCenterChanged(it)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()

		binding = null
		anchorViewModel = null

		// Until another screen or onHiddenChanged installs a listener, conversation taps fall back
		// to RongIM's defaults.
		RongIM.setConversationListBehaviorListener(null)
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// Another screen may have replaced the global listener while this one was hidden, so it is
		// installed again on becoming visible.
		if (!hidden) {
			setConversationListBehaviorListener()
		}
	}

}
