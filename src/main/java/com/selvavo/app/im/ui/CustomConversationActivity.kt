/*
 * Hosts a RongIM conversation screen and wraps it in a custom title bar, a group announcement
 * card, a right-side menu and live-status, album, moment and win-banner widgets. initBindingView
 * inflates the layout, builds the binding, resolves the ConversationIdentifier from intent extras
 * and fills the title from Rong's cached info. initListener, initView and initViewModel all read
 * conversationIdentifier, so they depend on initBindingView having run first. IMViewModel delivers
 * the ImUser and group data through LiveData; its observers update the shared binding and the
 * mImUser field that the click handlers read. Group @-mentions go out to a member picker and come
 * back through an activity-result launcher into RongMentionManager.
 */
package com.selvavo.app.im.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GsonUtils
import com.common.base.utils.LogUtils
import com.common.base.network.user.User
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGroup
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toString
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.compat.ImSendCompat
import com.selvavo.app.im.ui.group.GroupAtMemberActivity
import com.selvavo.app.im.ui.settings.ImSettingsActivity
import com.selvavo.app.im.ui.widget.IMRightMenuView
import com.selvavo.app.im.ui.widget.ImEventView
import com.selvavo.app.im.ui.widget.LiveStatusView
import app.databinding.CustomConversationBinding
import com.selvavo.app.impl.ConversationClickListenerImpl
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.group.details.GroupDetailsActivity
import com.selvavo.app.ui.group.notify.GroupNotifyDetailsActivity
import com.selvavo.app.ui.group.notify.GroupNotifyListActivity
import com.selvavo.app.ui.message.fandom.FandomInfoActivity
import com.selvavo.app.ui.message.fandom.widget.FandomGroupAlbumView
import com.selvavo.app.ui.moment.MomentUserActivity
import com.selvavo.app.ui.moment.widget.MomentImView
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.talk.widget.GameLargeWinView
import io.rong.imkit.RongIM
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.feature.mention.IMentionedInputListener
import io.rong.imkit.feature.mention.RongMentionManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Implements IMentionedInputListener so that typing @ in a group chat can open a member picker
 * instead of Rong's default handling.
 */
internal class CustomConversationActivity : BaseCompatActivity(), IMentionedInputListener {

    /**
     * Set in initBindingView and cleared in onDestroy; every access uses safe calls, so callbacks
     * that arrive after destroy simply do nothing.
     */
    private var binding: CustomConversationBinding? = null
    private var conversationIdentifier: ConversationIdentifier? = null

    private var mMessageViewModel: MessageViewModel? = null
    private var imViewModel: IMViewModel? = null
    /**
     * Latest user from imUserLiveData. Until the first emission it is null, so the settings menu
     * and the mask toggle do nothing, and the moment tap passes a null id.
     */
    private var mImUser: ImUser? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_custom_conversation, null, false)

        // Looks up a child view that the layout must contain
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The results of these lookups are discarded; they only enforce that the layout contains
        // these views, failing with a NullPointerException that names the missing resource.
        requireChild<AppBarLayout>(R.id.appBarLayout)
        val clTitleView = requireChild<ConstraintLayout>(R.id.cl_title_view)
        requireChild<FragmentContainerView>(io.rong.sight.R.id.conversation)
        val cvNotifyView = requireChild<MaterialCardView>(R.id.cv_notify_view)
        val fandomGroupAlbumView = requireChild<FandomGroupAlbumView>(R.id.fandomGroupAlbumView)
        val gameLargeWinView = requireChild<GameLargeWinView>(R.id.gameLargeWinView)
        val imEventView = requireChild<ImEventView>(R.id.imEventView)
        val imRightMenuView = requireChild<IMRightMenuView>(R.id.imRightMenuView)
        val liveStatusView = requireChild<LiveStatusView>(R.id.liveStatusView)
        val momentImView = requireChild<MomentImView>(R.id.momentImView)
        // The inflated root must itself be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val toolbar = requireChild<Toolbar>(io.rong.imkit.R.id.toolbar)
        val tvCenterTitle = requireChild<TextView>(R.id.tv_center_title)
        val tvNum = requireChild<TextView>(io.rong.imkit.R.id.tv_num)
        val tvTitle = requireChild<TextView>(io.rong.imkit.R.id.tv_title)
        val tvTopNotify = requireChild<TextView>(R.id.tv_top_notify)
        // Arguments are positional, so they must stay in the exact order of the binding
        // constructor's parameters.
        binding = CustomConversationBinding(
            root, clTitleView, cvNotifyView, fandomGroupAlbumView, gameLargeWinView, imEventView,
            imRightMenuView, liveStatusView, momentImView, toolbar, tvCenterTitle, tvNum, tvTitle, tvTopNotify
        )
        setContentView(root)

        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)

        // Must run before setTitle, which branches on the conversation type.
        conversationIdentifier = initConversationIdentifier()
        setTitle()
    }

    /**
     * A parcelable ConversationIdentifier extra takes priority. Otherwise one is built from the
     * ConversationType string and targetId, e.g. "private" is upper-cased to "PRIVATE" and maps to
     * ConversationType.PRIVATE. A missing type extra throws on the !!, and an unknown name makes
     * valueOf throw IllegalArgumentException.
     */
    private fun initConversationIdentifier(): ConversationIdentifier {
        if (intent.hasExtra("ConversationIdentifier")) {
            // If the extra key exists but yields null, control falls through to the string-based
            // path.
            intent.getParcelableExtra<ConversationIdentifier>("ConversationIdentifier")?.let { return it }
        }
        val type = intent.getStringExtra("ConversationType")!!.uppercase(Locale.ROOT)
        return ConversationIdentifier.obtain(
            Conversation.ConversationType.valueOf(type),
            intent.getStringExtra("targetId"),
            ""
        )
    }

    override fun initListener() {
        // RongMentionManager is a singleton, so this activity stays registered until onDestroy
        // sets the listener back to null.
        RongMentionManager.getInstance().setMentionedInputListener(this)
        // For groups, a page opens only after group data has loaded and its state is 1: type 1
        // opens the fandom info page, and any other type opens group details. For other
        // conversation types, settings open with the loaded user, or nothing happens if the user
        // has not loaded yet.
        binding?.imRightMenuView?.onClickMoreCallback = {
            // 更多
            when (conversationIdentifier?.type) {
                Conversation.ConversationType.GROUP -> {
                    val value = imViewModel?.groupLiveData?.value
                    if (value != null && value.state == 1) {
                        if (value.type == 1) {
                            AppCompat.startActivity(
                                activity,
                                FandomInfoActivity.newIntent(activity, conversationIdentifier?.targetId)
                            )
                        } else {
                            AppCompat.startActivity(
                                activity,
                                GroupDetailsActivity.newIntent(activity, conversationIdentifier?.targetId)
                            )
                        }
                    }
                }
                else -> {
                    mImUser?.let {
                        AppCompat.startActivity(activity, ImSettingsActivity.newIntent(activity, it))
                    }
                }
            }
        }
        // Repeats the group branch of the more-menu callback; taps on the title in non-group chats
        // are ignored.
        binding?.clTitleView.setOnTapListener {
            // Only group chats open a details page from the title
            if (conversationIdentifier?.type == Conversation.ConversationType.GROUP) {
                val value = imViewModel?.groupLiveData?.value
                if (value != null && value.state == 1) {
                    if (value.type == 1) {
                        AppCompat.startActivity(
                            activity,
                            FandomInfoActivity.newIntent(activity, conversationIdentifier?.targetId)
                        )
                    } else {
                        AppCompat.startActivity(
                            activity,
                            GroupDetailsActivity.newIntent(activity, conversationIdentifier?.targetId)
                        )
                    }
                }
            }
        }
        binding?.imRightMenuView?.onClickMaskCallback = {
            changeMask()
        }
        RongIM.setConversationClickListener(object : ConversationClickListenerImpl() {
            override fun onUserPortraitClick(
                context: Context?, conversationType: Conversation.ConversationType?, user: UserInfo?,
                targetId: String?
            ): Boolean {
                // User id "1" opens the customer details page, and the current user's own portrait
                // opens nothing. Any other id opens that user's profile. Returning true in every
                // case marks the tap as handled.
                if (TextUtils.equals(user?.userId, "1")) {
                    AppCompat.startActivity(context, CustomerDetailsActivity.newIntent(context))
                } else if (!User.isOneself(user?.userId)) {
                    AppCompat.startActivity(
                        context, UserDetailsActivity.newIntent(
                            context,
                            user?.userId
                        )
                    )
                }
                return true
            }
        })
        binding?.tvTopNotify.setOnTapListener {
            // 群公告
            imViewModel?.groupLiveData?.value?.group_announcement?.let {
                // Passes the announcement list intent first and the details intent for this
                // announcement second.
                AppCompat.startActivities(
                    activity,
                    GroupNotifyListActivity.newIntent(activity, it.group_id),
                    GroupNotifyDetailsActivity.newIntent(activity, it)
                )
            }
        }
        binding?.toolbar?.setNavigationOnClickListener {
            // 返回
            (currentFocus as? EditText).closeInput()
            finish()
        }
        // When the event view's timer ends, the live status is reloaded, and its result is fed
        // back into the same event view through loadLiveStatus.
        binding?.imEventView?.onTimeFinishCallback = {
            loadLiveStatus()
        }
        binding?.momentImView?.onTapMomentCallback = {
            // moment
            LogUtils.d("im tap moment")
            MomentUserActivity.start(activity, mImUser?.id)
        }
    }

    /**
     * Asks the live status view to load data for the target id, then forwards the resulting status
     * to the event view.
     */
    private fun loadLiveStatus() {
        binding?.liveStatusView?.loadData(conversationIdentifier?.targetId) { status ->
            binding?.imEventView?.setData(status)
        }
    }

    override fun initView() {
        super.initView()
        // Groups hide only the mask button. System conversations hide the whole right menu and
        // swap the title block for the centered title. Every other type keeps the default layout.
        when (conversationIdentifier?.type) {
            Conversation.ConversationType.GROUP -> {
                binding?.imRightMenuView?.hideMask()
            }
            Conversation.ConversationType.SYSTEM -> {
                binding?.imRightMenuView?.hide()
                binding?.tvCenterTitle?.visibility = View.VISIBLE
                binding?.clTitleView?.visibility = View.GONE
            }
            else -> {

            }
        }
        ImSendCompat.bindConversation(conversationIdentifier?.type, conversationIdentifier?.targetId)
    }

    override fun initViewModel() {
        mMessageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        // The message view model receives both the identifier and the complete intent extras.
        mMessageViewModel?.bindConversation(conversationIdentifier, intent.extras)

        imViewModel = ViewModelProvider(this).get(IMViewModel::class.java)
        imViewModel?.bindConversation(conversationIdentifier?.type, conversationIdentifier?.targetId)

        // Each emission replaces the stored user and reapplies the title, mask and moment widgets.
        imViewModel?.imUserLiveData?.observe(this) {
            mImUser = it
            updateUi()
        }
        imViewModel?.groupLiveData?.observe(this) { data ->
            binding?.tvTitle?.text = "${data.group_name.toString()}"
            binding?.tvNum?.text = "(${data.member_count})"
            binding?.tvNum?.visibility = View.VISIBLE
            val announcement = data.group_announcement
            // An announcement whose id is 0 is treated as no announcement, so the card is hidden.
            if (announcement != null && announcement.id != 0) {
                binding?.cvNotifyView?.visibility = View.VISIBLE
                binding?.tvTopNotify?.text = announcement.title
            } else {
                binding?.cvNotifyView?.visibility = View.GONE
            }
            // State 1 is the same condition that gates the more-menu and title taps; any other
            // state hides the menu.
            if (data.state == 1) {
                binding?.imRightMenuView?.show()
            } else {
                binding?.imRightMenuView?.hide()
            }
            // Only type 1 groups load the live status and the album. The album receives the state
            // before loadData is called.
            if (data.type == 1) {
                binding?.liveStatusView?.update(data.avatar)
                loadLiveStatus()
                binding?.fandomGroupAlbumView?.state = data.state
                binding?.fandomGroupAlbumView?.loadData(data)
            }
        }
    }

    /**
     * Fills the title from Rong's local cache, so a title can appear before the view model emits.
     * For a group whose extra parses with member_count 12, the count view shows "(12)". For
     * private chats, a seller icon is placed at the end of the name when the extra JSON has
     * merchant set to true.
     */
    private fun setTitle() {
        when (conversationIdentifier?.type) {
            Conversation.ConversationType.GROUP -> {
                val group = RongUserInfoManager.getInstance().getGroupInfo(conversationIdentifier?.targetId)
                if (group != null) {
                    binding?.tvTitle?.text = group.name
                    val data = group.extra.toGroup()
                    data?.let {
                        val memberCount = data.member_count
                        binding?.tvNum?.text = "($memberCount)"
                        binding?.tvNum?.visibility = View.VISIBLE
                    }
                }
            }
            Conversation.ConversationType.PRIVATE -> {
                val user = RongUserInfoManager.getInstance().getUserInfo(conversationIdentifier?.targetId)
                if (user != null) {
                    try {
                        // The name is assigned only after this parse, so malformed extra JSON
                        // leaves the title unchanged and is only printed.
                        val imUser = GsonUtils.gson.fromJson(user.extra, ImUser::class.java)
                        binding?.tvTitle?.text = user.name
                        binding?.tvTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                if (imUser != null && imUser.merchant) R.drawable.ic_seller else 0,
                                0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {

            }
        }
    }

    private fun updateUi() {
        // System conversations are skipped entirely. User id "1" gets the nickname as its title
        // and a hidden right menu. Every other user gets the mask state and moment data, and then
        // setTitle runs.
        if (conversationIdentifier?.type != Conversation.ConversationType.SYSTEM) {
            binding?.tvTitle?.text = mImUser?.nickname
            if (!TextUtils.equals(mImUser?.id, "1")) {
                binding?.imRightMenuView?.updateMask(mImUser?.mark)
                binding?.momentImView?.setData(mImUser?.post_resource)
                // Runs after the nickname assignment, so for private chats the cached Rong name
                // overwrites the nickname whenever Rong has that user cached.
                setTitle()
                return
            }
            binding?.imRightMenuView?.hide()
        }
    }

    /**
     * Asks the server to toggle the mask for the current user. Only a successful response updates
     * the local mark, the menu icon and the Rong user info; a null or failed response changes
     * nothing.
     */
    private fun changeMask() {
        mImUser?.let { user ->
            lifecycleScope.launch(Dispatchers.Main) {
                val response = ApiEngine.request(activity) {
                    updateImMask(user.id)
                }
                if (response != null && response.isSuccess()) {
                    // Only an explicit true counts, so missing data or a null mark stores false.
                    user.mark = response.data?.mark == true
                    binding?.imRightMenuView?.updateMask(user.mark)
                    ImCompat.updateUserInfo(user)
                }
            }
        }
    }

    /**
     * Group chats launch the member picker and return true to claim the mention. Every other type
     * returns false.
     */
    override fun onMentionedInput(conversationType: Conversation.ConversationType?, targetId: String?): Boolean {
        if (conversationType == Conversation.ConversationType.GROUP) {
            atMemberLauncher.launch(GroupAtMemberActivity.newIntent(activity, targetId))
            return true
        }
        return false
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled picker or a result without a member is ignored.
     */
    private val atMemberLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val member = result.data?.getParcelableExtra<Member>("result_intent_data")
            if (member != null) {
                // A member without an avatar produces a null Uri rather than a parsed empty one.
                val uri = member.avatar?.let { Uri.parse(it) }
                val userInfo = UserInfo(member.user_id.toString(), member.nickname, uri)
                RongMentionManager.getInstance().mentionMember(userInfo)
            }
        }

    override fun showFloatScreen(data: LiveChat) {
        super.showFloatScreen(data)
        // Each floating-screen message is also appended to the large win banner after the base
        // handling.
        binding?.gameLargeWinView?.addData(data)
    }

    override fun onResume() {
        super.onResume()
        // Requests fresh user info on every resume, including when returning from the settings or
        // profile pages opened here.
        imViewModel?.loadUserInfo()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the singleton mention manager stops calling into this
        // finishing activity.
        RongMentionManager.getInstance().setMentionedInputListener(null)
        super.onDestroy()
        // Fields are dropped after the base teardown; later safe-call accesses then become no-ops.
        binding = null
        conversationIdentifier = null
        mMessageViewModel = null
        imViewModel = null
        mImUser = null
    }
}
