/*
 * Builds the live-room overlay from one inflated layout and keeps its child widgets in step with
 * the room state assigned to this view: the close callback, the fragment manager, the role and the
 * room bean. Each property setter writes its field and then pushes the value to the children only
 * through binding. A value set while binding is null is kept in the field but reaches no child.
 * Bus events arrive in onHandlerEvent, which parses chat JSON and routes each message type to the
 * message list, gift, join or PK-animation handlers. addSystemMessage seeds the chat after
 * entering a room, and reset tears the overlays down between rooms.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.beauty.FaceBeautyFilter
import app.beauty.RenderSetup
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.systemBarsHeight
import com.fennonia.beauty.widget.FaceUnityView
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.toLiveUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.helper.BannerHelper
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.compat.isChannelMessage
import com.selvavo.app.ui.live.compat.isMainLive
import com.selvavo.app.ui.live.dialog.LiveAnchorListDialogFragment
import com.selvavo.app.ui.live.dialog.LiveUserDetailsDialogFragment
import com.selvavo.app.ui.live.dialog.LiveUserListDialogFragment
import com.selvavo.app.ui.talk.room.widget.CarJoinAnimView
import com.selvavo.app.ui.talk.room.widget.TalkGameView
import com.selvavo.app.ui.talk.widget.LiveBannerView
import com.selvavo.app.ui.talk.widget.LuckyGiftView
import com.selvavo.app.ui.talk.widget.RoomJoinView
import com.selvavo.app.ui.talk.widget.WebHalfScreenView
import app.databinding.LiveRoomBinding4
import org.greenrobot.eventbus.EventBus

class LiveMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Null until initView builds it, so every access below goes through a safe call.
     */
    private var binding: LiveRoomBinding4? = null

    var clickCloseCallback: (() -> Unit)? = null
        set(value) {
            field = value
            // Only the top bar receives the close callback.
            binding?.liveTop?.clickCloseCallback = value
        }

    var fragmentManager: FragmentManager? = null
        set(value) {
            field = value
            // Top bar, message list and income view share this manager; the dialogs opened by this
            // class use the activity's supportFragmentManager instead.
            binding?.liveTop?.fragmentManager = value
            binding?.liveMessage?.fragmentManager = value
            binding?.liveIncome?.fragmentManager = value
        }

    var isAnchor: Boolean = false
        set(value) {
            field = value
            binding?.liveMessage?.setLiveRole(value)
            binding?.liveTop?.setLiveRole(isAnchor)
            binding?.liveWishGoal?.isAnchor = value
            // Setting true shows the income view and installs a beauty render setup on the face
            // view; setting false changes neither.
            if (isAnchor) {
                binding?.liveIncome?.show()
                binding?.faceUnity?.setRenderSetup(RenderSetup(FaceBeautyFilter()))
            }
        }

    var liveBean: LiveBean? = null
        set(value) {
            field = value
            binding?.liveTop?.liveBean = value
            binding?.liveMessage?.liveBean = value
            binding?.liveIncome?.liveBean = value
            binding?.liveWishGoal?.liveBean = value
            // A null bean passes null into toFormatString, so the title shows whatever that
            // formatting gives for null.
            binding?.title?.text = value?.cost.toFormatString()
            binding?.liveBanner?.loadLiveBanner(value?.round_id, 6)
            binding?.luckyGift?.roomId = value?.id
            // The card is hidden while LiveMessageCompat.isLink holds for the bean, the same test
            // the live_link_change event applies.
            binding?.card?.visibility = if (LiveMessageCompat.isLink(value)) GONE else VISIBLE
        }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching and then added, so the layout root is this view's child and
        // can be cast to ConstraintLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_menu, this, false)
        addView(view)

        // Finds a required child view, failing the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Any id missing from the layout throws through requireChild with the resource name,
        // before binding is assigned.
        binding = LiveRoomBinding4(
            view as ConstraintLayout,
            requireChild<CarJoinAnimView>(R.id.carJoinAnimView),
            requireChild<MaterialCardView>(R.id.cv_contribute),
            requireChild<FaceUnityView>(R.id.faceUnityView),
            requireChild<LiveBannerView>(R.id.liveBannerView),
            requireChild<LiveGiftView>(R.id.liveGiftView),
            requireChild<LiveIncomeView>(R.id.liveIncomeView),
            requireChild<LiveMessageView>(R.id.liveMessageView),
            requireChild<LiveTopView>(R.id.liveTopView),
            requireChild<LiveWishGoalView>(R.id.liveWishGoal),
            requireChild<LinearLayout>(R.id.ll_beauty_view),
            requireChild<LuckyGiftView>(R.id.luckyGiftView),
            requireChild<RoomJoinView>(R.id.roomJoinView),
            requireChild<TalkGameView>(R.id.talkGameView),
            requireChild<TextView>(R.id.tv_contribute),
            requireChild<View>(R.id.view_beauty_bottom),
            requireChild<WebHalfScreenView>(R.id.webHalfScreenView)
        )
        // Observed with the activity as owner, so the paddings follow every inset change. With
        // insets (80, 48): the top bar gets top padding 80; the message list, banner, game and web
        // views get bottom padding 48; the divider becomes 48 tall.
        activity(context) {
            // x is the top inset, y the bottom inset
            systemBarsHeight.observe(this) { point ->
                binding?.liveTop?.setPadding(0, point.x, 0, 0)
                binding?.liveMessage?.setPadding(0, 0, 0, point.y)
                binding?.liveBanner?.setPadding(0, 0, 0, point.y)
                binding?.talkGame?.setBottomPadding(point.y)
                binding?.webHalfScreen?.setBottomPadding(point.y)
                binding?.divider?.layoutParams?.height = point.y
            }
        }
    }

    override fun initListener() {
        // Tapping the contribution card opens the viewer list for the current role.
        binding?.card.setOnTapListener {
            showViewerListDialog()
        }
        binding?.liveMessage?.onTapGameCallback = {
            binding?.talkGame?.showGame(liveBean?.id, 2)
        }
        binding?.webHalfScreen?.onTapHideCallback = {
            binding?.talkGame?.hide()
        }
        // target_type "3" opens the banner target in the half-screen web view with its mini_ratio;
        // any other type is followed through BannerHelper for viewers only, so an anchor's tap
        // does nothing.
        binding?.liveBanner?.onTapBannerCallBack = {
            if (it.target_type == "3") {
                binding?.webHalfScreen?.setData(it.target, it.mini_ratio)
            } else {
                if (!isAnchor) {
                    BannerHelper.onClickBanner(context, it)
                }
            }
        }
        // The beauty panel's visibility is the state that isShowBeautyView reads and
        // hideBeautyView clears.
        binding?.liveMessage?.onTapBeautyCallback = {
            binding?.infoLayout?.visibility = if (it) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * The room id falls back to 0 without a bean. The bloc reopens the viewer list, so list and
     * details can hand off to each other repeatedly.
     */
    private fun showViewerDetailsDialog(userId: Int?) {
        activity(context) {
            LiveUserDetailsDialogFragment.show(supportFragmentManager,
                userId,
                liveBean?.id ?: 0,
                liveBean?.user?.id.isOneself(),
                liveBean?.channel, bloc = {
                showViewerListDialog()
            })
        }
    }

    /**
     * The anchor and viewer dialogs take the same arguments; both pass the chosen user id to
     * showViewerDetailsDialog.
     */
    private fun showViewerListDialog() {
        activity(context) {
            if (isAnchor) {
                LiveAnchorListDialogFragment.show(supportFragmentManager,
                    liveBean,
                    1) {
                    showViewerDetailsDialog(it)
                }
            } else {
                LiveUserListDialogFragment.show(supportFragmentManager,
                    liveBean,
                    1) {
                    showViewerDetailsDialog(it)
                }
            }
        }
    }

    /**
     * Posted to the view's queue, then the chat is cleared and restarted with a type -1 system
     * hint on the room's channel. Welcome and join messages are added only when isJoin is true,
     * and both helpers return at once for an anchor.
     */
    fun addSystemMessage(isJoin: Boolean = true) {
        post {
            binding?.liveMessage?.clearMessage()
            val bean = LiveChat(-1, liveBean?.channel, context.getString(R.string.live_system_hint))
            binding?.liveMessage?.addMessage(bean)
            binding?.liveTop?.updateMemberInfo()
            if (isJoin) {
                addWelcomeMessage()
                addJoinMessage()
            }
        }
    }

    /**
     * Clears overlays and chat and makes the card visible again; liveBean and isAnchor keep their
     * values.
     */
    fun reset() {
        binding?.liveMessage?.clearMessage()
        binding?.card?.visibility = VISIBLE
        binding?.webHalfScreen?.closeGame()
        binding?.webHalfScreen?.hide()
        binding?.talkGame?.hide()
        binding?.liveWishGoal?.hide()
        binding?.carJoinAnim?.destroy()
        binding?.roomJoin?.hide()
    }

    fun isShowBeautyView(): Boolean {
        return binding?.infoLayout?.visibility == VISIBLE
    }

    fun hideBeautyView() {
        binding?.infoLayout?.visibility = GONE
    }

    /**
     * Builds the type 3 join message for the local user, LiveUser.create(), aimed at the host. A
     * level-0 user is left out of the chat list but still goes to the car animation, the chatroom
     * send and the join view.
     */
    private fun addJoinMessage() {
        if (!isAnchor) {
            val bean = LiveChat(3, liveBean?.channel)
            bean.user = LiveUser.create()
            bean.targetUser = arrayListOf(liveBean?.user.toLiveUser())
            if (bean.user?.level != 0) {
                binding?.liveMessage?.addMessage(bean)
            }
            binding?.carJoinAnim?.addJoinMessage(bean)
            // Serialized with the shared Gson instance so the chatroom receives the same JSON
            // shape that the live_message branch parses.
            val json = GsonUtils.gson.toJson(bean)
            ImLiveRoomCompat.sendChatroomMessage(json)
            binding?.roomJoin?.addJoin(bean)
        }
    }

    private fun addWelcomeMessage() {
        if (!isAnchor) {
            // Type 0 with the host as sender; received type 0 messages below get the host as
            // target instead.
            val bean = LiveChat(0, liveBean?.channel, context.getString(R.string.live_welcome_hint))
            bean.user = liveBean?.user.toLiveUser()
            binding?.liveMessage?.addMessage(bean)
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "LIVE_KV_ROOM" -> {
                // Nothing happens until kvRoomLiveData holds a value; the title and member count
                // then come from it.
                LiveMessageCompat.kvRoomLiveData.value?.let {
                    binding?.title?.text = it.cost.toFormatString()
                    updateMemberCount(it.people)
                }
            }

            "live_message" -> {
                // A missing payload ends handling; only messages that pass isChannelMessage are
                // dispatched.
                val value = event.value ?: return
                val bean = GsonUtils.gson.fromJson(value, LiveChat::class.java)
                if (bean.isChannelMessage) {
                    // Dispatch by chat message type
                    when (bean?.type) {
                        0 -> {
                            bean.targetUser = arrayListOf(liveBean?.user.toLiveUser())
                            binding?.liveMessage?.addMessage(bean)
                        }

                        -1, 1, 15 -> {
                            binding?.liveMessage?.addMessage(bean)
                        }

                        // For types 2 and 14 the gift view always gets the message; the chat list
                        // gets it, with the host as target, only when the gift type is not 1.
                        2, 14 -> {
                            if (bean.gift?.type != 1) {
                                bean.targetUser = arrayListOf(liveBean?.user.toLiveUser())
                                binding?.liveMessage?.addMessage(bean)
                            }
                            binding?.liveGift?.addGiftMessage(bean)
                        }

                        // Applies the same level-0 rule as addJoinMessage, so a join is listed in
                        // the chat only for a nonzero level.
                        3 -> {
                            if (bean.user?.level != 0) {
                                bean.targetUser = arrayListOf(liveBean?.user.toLiveUser())
                                binding?.liveMessage?.addMessage(bean)
                            }
                            binding?.roomJoin?.addJoin(bean)
                            binding?.carJoinAnim?.addJoinMessage(bean)
                        }

                        7 -> {
                            binding?.liveMessage?.addMessage(bean)
                        }

                        20 -> formatPkResult(bean)

                        21 -> {
                            LogUtils.d("im live message isChannelMessage send LIVE_PK_ANIM")
                            // Type 21 posts live_pk_anim "1" without looking at the message body.
                            EventBus.getDefault().post(XEvent("live_pk_anim", "1"))
                        }
                    }
                }
            }

            "live_link_change" -> {
                // Mirrors the liveBean setter for the card and also hides the income view while
                // linked; leaving the link shows it again only for an anchor.
                if (LiveMessageCompat.isLink(liveBean)) {
                    binding?.card?.visibility = GONE
                    binding?.liveIncome?.hide()
                } else {
                    binding?.card?.visibility = VISIBLE
                    if (isAnchor) {
                        binding?.liveIncome?.show()
                    }
                }
            }
        }
    }

    /**
     * Picks the live_pk_anim value from the targets: null or empty gives "3", a target passing
     * isMainLive gives "2", else "4". For targets [a, b] where only b passes, the result is "2".
     */
    private fun formatPkResult(bean: LiveChat) {
        if (bean.targetUser.isNullOrEmpty()) {
            EventBus.getDefault().post(XEvent("live_pk_anim", "3"))
        } else {
            if (isContainMainLive(bean)) {
                EventBus.getDefault().post(XEvent("live_pk_anim", "2"))
            } else {
                EventBus.getDefault().post(XEvent("live_pk_anim", "4"))
            }
        }
    }

    /**
     * Returns on the first matching target; a null list gives false.
     */
    private fun isContainMainLive(bean: LiveChat): Boolean {
        bean.targetUser?.forEach { user ->
            if (user.id.isMainLive) {
                return true
            }
        }
        return false
    }

    private fun updateMemberCount(memberCount: Int) {
        binding?.liveTop?.updateMemberCount(memberCount)
    }

    /**
     * The half-screen web view gets Back first and the game view second; true means one of them
     * consumed it.
     */
    override fun onBack(): Boolean {
        if (binding?.webHalfScreen?.onBack() == true) {
            return true
        }
        if (binding?.talkGame?.onBack() == true) {
            return true
        }
        return false
    }
}
