/*
 * Renders the chat feed of a live room as a RecyclerView list of LiveChat items, with a different
 * layout and view holder for each item type. onCreateItemViewHolder uses the item's type to pick a
 * layout and holder. Each holder's bindData then fills the views from the item. Several holders
 * pass the adapter's roomUserId into BarrageUserView.setData and report taps on avatars or names
 * through onTapUserCallback. Long-pressing another user's avatar posts a "talk_open_input"
 * EventBus event. The chat holder can translate a message by starting a coroutine from the view,
 * and it checks which item is bound before it writes the result back.
 */
package com.selvavo.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.lang.LangCompat
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.helper.actionFandom
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveGift
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toAtNickname
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.loadBackground
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.loadLocal
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toString
import com.selvavo.app.ui.live.widget.TextTransAnimView
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarBinding
import app.databinding.BarrageBinding
import app.databinding.BarrageItemBinding
import app.databinding.BarrageItemBinding2
import app.databinding.BarrageUserBinding
import app.databinding.BarrageUserBinding2
import app.databinding.BarrageUserBinding3
import app.databinding.TextCardBinding2
import app.databinding.TextPairBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Adapter shared by all barrage item types; holders declared inner read roomUserId and the tap
 * callbacks from this instance at bind or tap time.
 */
class BarrageMessageAdapter : SRecyclerArrayAdapter<LiveChat>() {
    var isAutoScroll = true

    /**
     * Id of the room's owner. It is passed to each BarrageUserView and compared with a sender's id
     * to choose the host bubble background, so set it before items are bound or existing rows keep
     * the old styling until rebound.
     */
    var roomUserId: Int? = 0

    /**
     * Called with the user of the tapped row; since LiveChat.user is nullable the argument can be
     * null, and nothing happens when no callback is set.
     */
    var onTapUserCallback: ((LiveUser?) -> Unit)? = null

    /**
     * Called from the invite-game row with that item's gift, which may be null.
     */
    var onTapInviteGameCallback: ((LiveGift?) -> Unit)? = null


    /**
     * The view type is the LiveChat type field itself, so every value that onCreateItemViewHolder
     * maps must match the type codes the server sends.
     */
    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }

    // Finds a child view the layout must contain, failing the same way generated view binding code does.
    private fun <T : View> requireChildView(rootView: View, id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Maps type codes to layouts: 7 game win, -1 system, 3 welcome, 2 and 14 gift, 15 follow, 30
     * fandom, 31 game invite, -3 and 0 notice, and every other code falls back to the plain chat
     * row. Each branch inflates without attaching to the parent and looks up children with
     * requireChildView. A missing id throws NullPointerException naming the resource, and a root
     * of another class fails the cast with ClassCastException.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveChat> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            7 -> {
                val view = inflater.inflate(R.layout.item_barrage_game, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                // This message TextView id comes from the imkit library's R class, so the layout
                // must use that exact id and not an app-local one.
                val messageView = requireChildView<TextView>(view, io.rong.imkit.R.id.tv_message)
                ItemBarrageGameHolder(AvatarBinding(view as LinearLayout, avatarView, messageView))
            }

            -1 -> {
                val view = inflater.inflate(R.layout.item_barrage_system, parent, false)
                val messageView = requireChildView<TextView>(view, io.rong.imkit.R.id.tv_message)
                ItemBarrageSystemHolder(TextCardBinding2(view as ConstraintLayout, messageView))
            }

            3 -> {
                val view = inflater.inflate(R.layout.item_barrage_welcome, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                val barrageUserView = requireChildView<BarrageUserView>(view, R.id.barrageUserView)
                val contentView = requireChildView<LinearLayout>(view, R.id.ll_content_view)
                val messageView = requireChildView<TextView>(view, io.rong.imkit.R.id.tv_message)
                ItemBarrageWelcomeHolder(
                    BarrageItemBinding2(view as ConstraintLayout, avatarView, barrageUserView, contentView, messageView)
                )
            }

            2, 14 -> {
                val view = inflater.inflate(R.layout.item_barrage_gift, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                val barrageUserView = requireChildView<BarrageUserView>(view, R.id.barrageUserView)
                val contentView = requireChildView<FrameLayout>(view, R.id.fl_content_view)
                val giftView = requireChildView<ImageView>(view, R.id.iv_gift)
                // Looked up only so that creation fails if the layout lacks this container; the
                // view itself is not handed to the binding.
                requireChildView<LinearLayout>(view, R.id.ll_right_gift_view)
                val countView = requireChildView<TextView>(view, R.id.tv_gift_count)
                val messageView = requireChildView<TextView>(view, io.rong.imkit.R.id.tv_message)
                ItemBarrageGiftHolder(
                    BarrageBinding(
                        view as ConstraintLayout,
                        avatarView,
                        barrageUserView,
                        contentView,
                        giftView,
                        messageView,
                        countView
                    )
                )
            }

            15 -> {
                val view = inflater.inflate(R.layout.item_barrage_follow, parent, false)
                    ?: throw NullPointerException("rootView")
                // The follow layout's root is the TextView itself, so the same view fills both
                // slots of the binding.
                val textView = view as TextView
                ItemBarrageFollowHolder(TextPairBinding2(textView, textView))
            }

            30 -> {
                val view = inflater.inflate(R.layout.item_barrage_fandom, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                val barrageUserView = requireChildView<BarrageUserView>(view, R.id.barrageUserView)
                val fandomAvatarView = requireChildView<AvatarView>(view, R.id.fandomAvatarView)
                val membersView = requireChildView<TextView>(view, R.id.tv_fandom_members)
                val fandomNameView = requireChildView<TextView>(view, R.id.tv_fandom_name)
                val joinView = requireChildView<TextView>(view, R.id.tv_join)
                // Checked for presence only; the binding does not keep it.
                requireChildView<TextView>(view, R.id.tv_join_fandom)
                ItemBarrageFandomHolder(
                    BarrageUserBinding(
                        view as ConstraintLayout,
                        avatarView,
                        barrageUserView,
                        fandomAvatarView,
                        membersView,
                        fandomNameView,
                        joinView
                    )
                )
            }

            31 -> {
                val view = inflater.inflate(R.layout.item_barrage_invite_game, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                val barrageUserView = requireChildView<BarrageUserView>(view, R.id.barrageUserView)
                val iconView = requireChildView<ImageView>(view, io.rong.imkit.R.id.iv_icon)
                // Checked for presence only; the binding does not keep it.
                requireChildView<TextView>(view, R.id.tv_game_msg)
                val gameNameView = requireChildView<TextView>(view, R.id.tv_game_name)
                val joinView = requireChildView<TextView>(view, R.id.tv_join)
                ItemBarrageInviteGameHolder(
                    BarrageUserBinding2(
                        view as ConstraintLayout,
                        avatarView,
                        barrageUserView,
                        iconView,
                        gameNameView,
                        joinView
                    )
                )
            }

            -3, 0 -> {
                // Notice and ordinary type 0 rows share this layout; ItemBarrageNotifyHolder tells
                // them apart again by type.
                val view = inflater.inflate(R.layout.item_barrage_notify, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                val barrageUserView = requireChildView<BarrageUserView>(view, R.id.barrageUserView)
                val contentView = requireChildView<LinearLayout>(view, R.id.ll_content_view)
                val messageView = requireChildView<TextView>(view, io.rong.imkit.R.id.tv_message)
                ItemBarrageNotifyHolder(
                    BarrageUserBinding3(view as ConstraintLayout, avatarView, barrageUserView, contentView, messageView)
                )
            }

            else -> {
                val view = inflater.inflate(R.layout.item_barrage_chat, parent, false)
                val avatarView = requireChildView<AvatarView>(view, R.id.avatarView)
                val barrageUserView = requireChildView<BarrageUserView>(view, R.id.barrageUserView)
                val contentView = requireChildView<LinearLayout>(view, R.id.ll_content_view)
                val transAnimView = requireChildView<TextTransAnimView>(view, R.id.textTransAnimView)
                val messageView = requireChildView<TextView>(view, io.rong.imkit.R.id.tv_message)
                ItemBarrageChatHolder(
                    BarrageItemBinding(
                        view as ConstraintLayout,
                        avatarView,
                        barrageUserView,
                        contentView,
                        transAnimView,
                        messageView
                    )
                )
            }
        }
    }
    /**
     * Welcome row. The text names data.user, while the avatar, user badge and bubble come from the
     * first entry of targetUser, so the two can describe different people.
     */
    inner class ItemBarrageWelcomeHolder(private val binding: BarrageItemBinding2) :
        BaseViewHolder<LiveChat>(binding.root) {

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            val textList = mutableListOf<StringUtil.TextString>()
            // The viewer's own name is capped at 15 by toAtNickname, in white on an orange
            // highlight, with three spaces before the hint; anyone else's name is capped at 21, in
            // yellow, with one space.
            if (data.user?.id.isOneself()) {
                textList.add(StringUtil.TextString(data.user.toAtNickname(15), "#FFFFFF", "#FF963A", 20))
                textList.add(StringUtil.TextString("   " + context.getString(R.string.welcome_room_hint), "#FFFFFF"))
            } else {
                textList.add(StringUtil.TextString(data.user.toAtNickname(21), "#FFEC45"))
                textList.add(StringUtil.TextString(" " + context.getString(R.string.welcome_room_hint), "#FFFFFF"))
            }
            binding.label.text = StringUtil.getString2Value(context, textList)
            // Only the first target is shown; extra entries are ignored and a null or empty list
            // leaves the avatar area as it was.
            val target = data.targetUser?.firstOrNull()
            if (target != null) {
                binding.avatar.setAvatar(target.avatar)
                binding.barrageUser.setData(target, roomUserId)
                binding.container.loadBackground(target.bubble_frame)
                binding.barrageUser.onTapCallback = { onTapUserCallback?.invoke(target) }
                binding.avatar.setOnTapListener { onTapUserCallback?.invoke(target) }
                binding.avatar.setOnLongClickListener {
                    // Returning false leaves a long press on the viewer's own avatar unconsumed
                    // and posts nothing.
                    if (target.id.isOneself()) return@setOnLongClickListener false
                    // The event carries the target user serialized with toJson, so any subscriber
                    // receives a JSON string and not the object.
                    EventBus.getDefault().post(XEvent("talk_open_input", target.toJson()))
                    return@setOnLongClickListener true
                }
            }
            // The label reports data.user, not the target shown in the avatar.
            binding.label.setOnTapListener {
                onTapUserCallback?.invoke(data.user)
            }
        }
    }

    /**
     * Invite-game row: shows the sender plus the game's icon and name taken from the gift field,
     * and forwards the gift on tap.
     */
    inner class ItemBarrageInviteGameHolder(private var binding: BarrageUserBinding2) :
        BaseViewHolder<LiveChat>(binding.root) {

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.user?.avatar)
            binding.barrageUser.setData(data.user, roomUserId)
            // Uses loadImage, unlike the gift row, which loads its icon with loadLocal.
            binding.badgeImage.loadImage(data.gift?.icon)
            binding.nameText.text = data.gift?.name
            binding.messageText.setOnTapListener {
                onTapInviteGameCallback?.invoke(data.gift)
            }
        }
    }

    /**
     * Plain chat row with tap-to-translate; the translation is stored on the LiveChat item so it
     * survives recycling and rebinding.
     */
    inner class ItemBarrageChatHolder(private val binding: BarrageItemBinding) :
        BaseViewHolder<LiveChat>(binding.root) {

        /**
         * The item most recently bound here, read by transText when its request finishes to see
         * whether this holder now shows another item.
         */
        private var boundData: LiveChat? = null

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            boundData = data
            binding.avatar.setAvatar(data.user?.avatar)
            binding.barrageUser.setData(data.user, roomUserId)
            // A custom bubble_frame is loaded when present, otherwise a fallback: with roomUserId
            // 42, a message from user 42 gets the host drawable and one from user 7 gets the
            // default one.
            binding.container.loadBackground(data.user?.bubble_frame, if (roomUserId == data.user?.id) {
                R.drawable.ic_barrage_host_default_bg
            } else {
                R.drawable.ic_barrage_default_bg
            })

            // Translation state is false only for someone else's non-empty message that has no
            // stored translation; own messages, already translated ones and empty or null text all
            // get true.
            when {

                // Here the id is turned into a string, so a null user becomes the text "null"
                // before the check.
                User.isOneself("${data.user?.id}") -> {//自己
                    binding.transAnim.setTransState(true)
                }

                !data.textTrans.isNullOrEmpty() -> {//其他
                    binding.transAnim.setTransState(true)
                }

                data.text?.isNotEmpty() == true -> {
                    binding.transAnim.setTransState(false)
                }

                else -> {
                    binding.transAnim.setTransState(true)
                }
            }
            // Resets the animation and re-enables the control on every bind, since a recycled
            // holder may still show the in-progress look of a request started for an earlier item.
            binding.transAnim.clearAnimation()
            binding.transAnim.isEnabled = true
            setMessage(data)

            // Each tap starts its own request; transText disables the control until the reply
            // arrives so repeated taps on the same item are held off.
            binding.transAnim.setOnTapListener {
                transText(data)
            }

            binding.barrageUser.onTapCallback = {
                onTapUserCallback?.invoke(data.user)
            }
            binding.avatar.setOnTapListener {
                onTapUserCallback?.invoke(data.user)
            }
            binding.avatar.setOnLongClickListener {
                return@setOnLongClickListener onLongPressOpenInput(
                    data,
                    binding.avatar
                )
            }
        }

        /**
         * Disables the control and starts the animation, then asks ApiEngine on the main
         * dispatcher to translate data.text into LangCompat.systemLang. If the holder has been
         * rebound meanwhile, a successful translation is only saved on the old item and no view is
         * touched. Otherwise a null result stops the animation as failed and re-enables. A success
         * stops it as done, saves the text and redraws via setMessage. A non-zero code stops it as
         * failed. Any non-null result re-enables the control.
         */
        private fun transText(data: LiveChat) {
            binding.transAnim.isEnabled = false
            binding.transAnim.startAnim()

            CoroutineScope(Dispatchers.Main).launch {
                val result = ApiEngine.request {
                    translateText(TranslateBody(LangCompat.systemLang, data.text))
                }
                // Compares references with !==, so rebinding to an equal but different LiveChat
                // object still counts as a change.
                if (boundData !== data) {
                    if (result?.isSuccess() == true) data.textTrans = result.data?.text
                    return@launch
                }
                if (result == null) {
                    binding.transAnim.stopAnim(false)
                    binding.transAnim.isEnabled = true
                }
                result?.let {
                    if (it.isSuccess()) {
                        val translation = it.data
                        binding.transAnim.stopAnim(true)
                        data.textTrans = translation?.text
                        setMessage(data)
                    }
                    if (it.code != 0) {
                        binding.transAnim.stopAnim(false)
                    }
                    it.msg
                    binding.transAnim.isEnabled = true
                }
            }

        }

        /**
         * Own messages return false without posting; for anyone else the sender is sent as JSON in
         * a "talk_open_input" event and the press is consumed. The view argument is not read.
         */
        private fun onLongPressOpenInput(data: LiveChat, view: View): Boolean {
            if (data.user?.id.isOneself()) return false
            EventBus.getDefault().post(XEvent("talk_open_input", data.user.toJson()))
            return true
        }

        /**
         * Shows the stored translation when it is non-empty, else the original text.
         */
        private fun setMessage(data: LiveChat) {
            val textTrans = data.textTrans
            val msg = if (!textTrans.isNullOrEmpty()) {
                data.textTrans
            } else {
                data.text
            }
            // With targets, the message is repeated after each one: targets A and B with msg "hi"
            // give A's at-name, " hi", B's at-name, " hi" in one styled string. The viewer's own
            // name gets the same highlight and three-space gap as in the welcome row.
            if (data.targetUser?.isNotEmpty() == true) {
                val mutableList = mutableListOf<StringUtil.TextString>()
                data.targetUser?.forEach {
                    if (it.id.isOneself()) {
                        mutableList.add(
                            StringUtil.TextString(
                                it.toAtNickname(15),
                                "#FFFFFF",
                                "#FF963A",
                                20
                            )
                        )
                        mutableList.add(StringUtil.TextString("   " + msg, "#FFFFFF"))
                    } else {
                        mutableList.add(StringUtil.TextString(it.toAtNickname(21), "#FFEC45"))
                        mutableList.add(StringUtil.TextString(" " + msg, "#FFFFFF"))
                    }
                }
                binding.text.text = StringUtil.getString2Value(context, mutableList)
            } else {
                binding.text.text = msg
            }
        }
    }

    /**
     * Gift row: sender avatar, badge and bubble, a "sends to" line, the gift icon and an "x" plus
     * the gift count.
     */
    inner class ItemBarrageGiftHolder(private val binding: BarrageBinding) :
        BaseViewHolder<LiveChat>(binding.root) {

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            binding.avatarView.setAvatar(data.user?.avatar)
            binding.barrageView.setData(data.user, roomUserId)
            binding.frameLayout.loadBackground(data.user?.bubble_frame)
            val list = mutableListOf<StringUtil.TextString>()
            // The line is built only when targetUser is non-null; a null list leaves an empty
            // list, which is still passed to getString2Value.
            data.targetUser?.let {
                list.add(StringUtil.TextString(context.getString(R.string.sends_to), "#ffffff"))
                // Exactly one target shows that nickname capped at 21; any other size, including
                // an empty list, shows the multiple-people string.
                if (it.size == 1) {
                    list.add(StringUtil.TextString(" ${it[0].nickname.toString(21)}", "#C1C1C1"))
                } else {
                    list.add(StringUtil.TextString(" ${context.getString(R.string.multiple_people)}", "#C1C1C1"))
                }
            }
            binding.titleText.text = StringUtil.getString2Value(context, list)
            binding.imageView.loadLocal(data.gift?.icon)

            binding.contentText.text = "x${data.gift?.count}"

            binding.barrageView.onTapCallback = {
                onTapUserCallback?.invoke(data.user)
            }
            binding.avatarView.setOnTapListener {
                onTapUserCallback?.invoke(data.user)
            }
            binding.avatarView.setOnLongClickListener {
                return@setOnLongClickListener onLongPressOpenInput(
                    data,
                    binding.avatarView
                )
            }
        }

        /**
         * Same rule as the chat row: no event and an unconsumed press for the viewer's own avatar.
         */
        private fun onLongPressOpenInput(data: LiveChat, view: View): Boolean {
            if (data.user?.id.isOneself()) return false
            EventBus.getDefault().post(XEvent("talk_open_input", data.user.toJson()))
            return true
        }

    }

    /**
     * Nested rather than inner because it only copies the item's text and needs nothing from the
     * adapter.
     */
    class ItemBarrageSystemHolder(private val binding: TextCardBinding2) :
        BaseViewHolder<LiveChat>(binding.root) {

        override fun bindData(data: LiveChat, position: Int) {
            binding.label.text = data.text
        }
    }

    /**
     * Game-win line: the nickname capped at 21, the won string, the coin amount and coins string
     * in yellow, an optional rate, then the in-the string and the game name.
     */
    class ItemBarrageGameHolder(private val binding: AvatarBinding) :
        BaseViewHolder<LiveChat>(binding.root) {
        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.user?.avatar)

            val list = mutableListOf<StringUtil.TextString>()
            list.add(StringUtil.TextString("${data.user?.nickname.toString(21)} ", "#D9D9D9"))
            list.add(StringUtil.TextString(context.getString(R.string.won), "#FFFFFF"))
            list.add(StringUtil.TextString(" ${data.gameCoin.formatDouble(0)} ", "#FFEC45"))
            list.add(StringUtil.TextString(context.getString(R.string.coins), "#FFEC45"))
            // The multiplier part is added only for a rate above zero, so a zero or negative rate
            // leaves it out.
            if (data.gameRate > 0.0) {
                list.add(StringUtil.TextString(" (${data.gameRate.formatDouble(0)}X)", "#FFFFFF"))
            }
            list.add(StringUtil.TextString(" ${context.getString(R.string.in_the)} ", "#FFFFFF"))
            list.add(StringUtil.TextString(data.gameName, "#FFFFFF"))

            binding.nameText.text = StringUtil.getString2Value(context, list)
        }
    }

    /**
     * Follow notice built as inline images plus text: a level icon of 34 by 14 dp, a VIP icon of
     * 37 by 14 dp, then the nickname and the followed-the-room string.
     */
    inner class ItemBarrageFollowHolder(private val binding: TextPairBinding2) :
        BaseViewHolder<LiveChat>(binding.root) {

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            val list = mutableListOf<StringUtil.TextString>()
            list.add(
                StringUtil.TextString(
                    data.user?.level.getLvIconResId(),
                    context.dp2px(34f),
                    context.dp2px(14f)
                )
            )
            // The VIP icon is added for any vip value other than 0.
            if (data.user?.vip != 0) list.add(StringUtil.TextString(R.drawable.ic_vip, context.dp2px(37f), context.dp2px(14f)))
            list.add(StringUtil.TextString(" ${data.user?.nickname.toString(21)} ", "#D9D9D9"))
            list.add(StringUtil.TextString(context.getString(R.string.followed_the_room), "#FFEE52"))

            binding.secondText.text = StringUtil.getString2Value(context, list)
            binding.secondText.setOnTapListener { onTapUserCallback?.invoke(data.user) }
        }
    }

    /**
     * Fandom row offering a join button; the applied state lives in data.isApplyJoin, so a rebind
     * after applying keeps the applied style.
     */
    inner class ItemBarrageFandomHolder(private val binding: BarrageUserBinding) :
        BaseViewHolder<LiveChat>(binding.root) {

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.user?.avatar)
            binding.barrage.setData(data.user, roomUserId)
            binding.message.text = data.fandom?.name
            binding.secondAvatar.setAvatar(data.fandom?.avatar)
            // The member count is converted to a string before formatting, so a null count is
            // passed to getString as null.
            binding.name.text = context.getString(R.string.members_im_s, data.fandom?.memberCount?.toString())
            // Background and text colour of the join button both follow isApplyJoin and must be
            // switched together, which setApply does as well.
            binding.time.setBackgroundResource(if (data.isApplyJoin) R.drawable.shape_fandom_join_apply_bg else R.drawable.shape_fandom_join_bg)
            binding.time.setTextColor(ContextCompat.getColor(context, if (data.isApplyJoin) io.rong.imkit.R.color.white else R.color.black_111111))

            // Taps act only while no application is pending; actionFandom gets the fandom id and
            // 1, and setApply runs from its callback.
            binding.time.setOnTapListener { if (!data.isApplyJoin) context.actionFandom(data.fandom?.id, 1) { setApply(data) } }

            binding.barrage.onTapCallback = { onTapUserCallback?.invoke(data.user) }
            binding.avatar.setOnTapListener { onTapUserCallback?.invoke(data.user) }

            binding.avatar.setOnLongClickListener {
                return@setOnLongClickListener onLongPressOpenInput(
                    data,
                    binding.avatar
                )
            }
        }

        private fun onLongPressOpenInput(data: LiveChat, view: View): Boolean {
            if (data.user?.id.isOneself()) return false
            EventBus.getDefault().post(XEvent("talk_open_input", data.user.toJson()))
            return true
        }

        /**
         * Marks the item as applied before restyling, so a later rebind of this item shows the
         * applied look and ignores taps.
         */
        private fun setApply(data: LiveChat) {
            data.isApplyJoin = true
            context.showToast(R.string.application_sent)
            binding.time.setBackgroundResource(R.drawable.shape_fandom_join_apply_bg)
            binding.time.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
        }
    }

    /**
     * Notice row for types -3 and 0, sharing the sender avatar, badge and bubble handling with the
     * other user rows.
     */
    inner class ItemBarrageNotifyHolder(private val binding: BarrageUserBinding3) : BaseViewHolder<LiveChat>(
        binding.root
    ) {

        override fun bindData(data: LiveChat, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.user?.avatar)
            binding.barrageUser.setData(data.user, roomUserId)
            // Type -3 is prefixed with the announcement string, a colon and a line break; type 0
            // shows the text as is.
            if (data.type == -3) {
                binding.text.text = "${context.getString(R.string.announcement)}:\n${data.text}"
            } else {
                binding.text.text = data.text
            }
            binding.container.loadBackground(data.user?.bubble_frame)
            binding.barrageUser.onTapCallback = {
                onTapUserCallback?.invoke(data.user)
            }
            binding.avatar.setOnTapListener {
                onTapUserCallback?.invoke(data.user)
            }
            binding.avatar.setOnLongClickListener {
                return@setOnLongClickListener onLongPressOpenInput(
                    data,
                    binding.avatar
                )
            }
        }

        /**
         * Same long-press rule as the other rows: skipped for the viewer's own avatar, otherwise
         * the sender is posted as JSON.
         */
        private fun onLongPressOpenInput(data: LiveChat, view: View): Boolean {
            if (data.user?.id.isOneself()) return false
            EventBus.getDefault().post(XEvent("talk_open_input", data.user.toJson()))
            return true
        }

    }

}
