/*
 * Fetches anchor and profile resources through ApiEngine on viewModelScope and publishes each
 * successful payload to its own LiveData. The anchor center response is also copied field by field
 * into the global User object, and the pinned IM conversations are reconciled against the
 * previously stored list before that list is overwritten. Ban info updates User's anchor and ban
 * flags, while the work summary refreshes wallet balances and reports its timing through
 * ActCompat. The other loaders set the inherited status value once any response arrives, and
 * getLanguage reads whatever anchor data was last posted.
 */
package com.selvavo.app.ui.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.AnchorBan
import com.fennonia.net.response.AnchorCenter
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.AnchorWork
import com.fennonia.net.response.Language
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.isBan
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import kotlinx.coroutines.launch

class AnchorViewModel : BaseViewModel() {
    val anchorCenterLiveData = MutableLiveData<AnchorCenter>()
    val anchorBanLiveData = MutableLiveData<AnchorBan>()

    var anchorWorkLiveData = MutableLiveData<AnchorWork>()
    val anchorDataLiveData = MutableLiveData<AnchorData>()

    val userDetailsLiveData = MutableLiveData<UserDetails>()

    /**
     * With null data, most User fields fall back to their defaults (0, 0.0, false or null), car
     * and family are cleared, and the live call fields keep their previous values because that
     * block is skipped.
     */
    private fun updateAnchorInfo(data: AnchorCenter?) {
        // Refreshes IM user info only when the avatar or nickname differs from what User holds at
        // this point. TextUtils.equals treats two nulls as equal, so a null response with null
        // stored values triggers no refresh.
        if (!TextUtils.equals(User.avatar, data?.avatar) || !TextUtils.equals(User.nickname, data?.nickname)) {
            ImCompat.refreshUserInfo(data?.id?.toString())
        }

        User.coin = data?.wallet_amount ?: 0.0
        User.diamond = data?.money_amount ?: 0.0
        User.diamondMoney = data?.money_amount_money
        User.saveData("user_avatar", data?.avatar)
        User.saveData("user_nickname", data?.nickname)
        User.anchor = (data?.is_staff == true)
        User.teamMaster = (data?.team_master == true)
        User.level = (data?.level_profile?.level ?: 0)
        User.gender = (data?.gender ?: 0)
        User.grade = (data?.staff_grade)
        User.country = (data?.country)
        User.age = (data?.age ?: 0)
        User.anchorApply = (data?.staff_state ?: 0)
        User.anchorMedia = (data?.apply_state ?: 0)
        User.enableLive = (data?.enable_live == true)
        // True only when mark is exactly 0, so a missing mark disables stickers.
        User.enableLiveSticker = (data?.mark == 0)
        User.enableGroupSent = (data?.group_sent?.enable ?: false)
        User.groupSentInterval = (data?.group_sent?.interval ?: 0)
        User.imAppChatroom = (data?.broadcast_channel)
        User.callSwitch = (data?.call_switch == true)
        // Car fields are copied as a group only when a car object exists; otherwise clearCar
        // resets them.
        if (data?.car != null) {
            User.car = data.car?.anim
            User.carMP4 = data.car?.anim2
            User.carIcon = data.car?.icon
            User.carName = data.car?.name
            User.carSound = data.car?.audio
        } else {
            User.clearCar()
        }
        User.avatarFrame = (data?.avatar_frame)
        User.mic = (data?.mic_frame)
        User.bubble = (data?.bubble_frame)

        User.seller = (data?.merchant == true)
        // cp defaults to 1 rather than 0 when absent, as does auto below.
        User.cpSettingState = (data?.cp ?: 1)
        User.score = (data?.score ?: 0.0)
        User.newbie = (data?.is_newbie == true)
        // Family fields follow the same all-or-clear rule as the car block.
        if (data?.family != null) {
            User.familyId = (data.family?.id ?: 0)
            User.familyName = (data.family?.name)
            User.familyLevel = (data.family?.level ?: 0)
            User.familyImage = (data.family?.avatar)
        } else {
            User.clearFamily()
        }

        User.liveLinkState = (data?.link ?: 0)
        User.livePkState = (data?.pk ?: 0)
        User.enter = (data?.enter)
        User.levelLive = (data?.live_grade)
        User.levelParty = (data?.chatroom_grade)
        User.autoMessage = (data?.auto ?: 1)
        User.pub = (data?.pub)
        User.password = (data?.account_password)
        User.teamName = (data?.team_name)

        // Sync pinned conversations: unpin users no longer on top, pin newly added ones
        val last = User.imTopUser?.toSet()
        val current = data?.top?.toSet()
        // If both sets are null, nothing is pinned or unpinned; if only the stored set is null,
        // every current id is pinned.
        when {
            last == null -> current?.forEach { ImCompat.setConversationToTop(it.toString(), isTop = true) }
            current == null -> last.forEach { ImCompat.setConversationToTop(it.toString(), false) }
            else -> {
                // Example: stored {1,2,3} and received {2,4} unpin 1 and 3 and pin 4, while 2 is
                // left untouched.
                val remove = last - current
                remove.forEach { ImCompat.setConversationToTop(it.toString(), false) }
                val add = current - last
                add.forEach { ImCompat.setConversationToTop(it.toString(), isTop = true) }
            }
        }

        // Stored after the reconciliation so the next call diffs against this list.
        User.imTopUser = (data?.top)

        // When live_call is absent, the previous enable, free time, open and gift values stay as
        // they were.
        if (data?.live_call != null) {
            val callData = data.live_call!!
            User.liveCallEnable = (callData.enable)
            User.liveCallTime = (callData.free)
            if (callData.gift != null) {
                val gift = callData.gift
                // A gift with id 0 counts as closed, and its JSON is not stored; any other gift
                // opens the call and replaces the stored gift JSON.
                if (gift?.id == 0) {
                    User.liveCallOpen = (false)
                } else {
                    User.liveCallOpen = (true)
                    User.liveCallGift = (callData.gift.toJson())
                }
            } else {
                User.liveCallOpen = (false)
            }
        }

        User.liveBackgroundId = (data?.live_background ?: 0)
        User.liveBackgroundLink = (data?.live_background_link)

        User.liveIncomeRate = data?.live_income_ratio
        User.callPrice = (data?.call_price ?: 0)

        // Runs last, after every User field above has been written.
        ImLiveRoomCompat.joinAppChatRoom()
    }

    /**
     * A null or unsuccessful response leaves User and the LiveData untouched. A successful
     * response with null data still posts null without changing User.
     */
    fun loadAnchorBanInfo() {
        viewModelScope.launch {
            val resp = ApiEngine.request {
                getAnchorBanInfo()
            }
            if (resp != null) {
                if (resp.isSuccess()) {
                    val data = resp.data
                    data?.let {
                        User.anchor = (data.is_staff)
                        User.anchorBan = (data.isBan())
                    }
                    anchorBanLiveData.value = data
                }
            }
        }
    }

    /**
     * User is updated before posting, so observers of anchorCenterLiveData read values already
     * written to User.
     */
    fun loadAnchorCenter() {
        viewModelScope.launch {
            val resp = ApiEngine.request {
                getAnchorCenter()
            }
            if (resp != null) {
                if (resp.isSuccess()) {
                    val data = resp.data
                    updateAnchorInfo(data)
                    anchorCenterLiveData.value = data
                }
            }
        }
    }

    /**
     * Returns a new list, empty when no anchor data has been posted or its language list is null;
     * changing it does not touch the LiveData contents.
     */
    fun getLanguage(): ArrayList<Language> {
        val languages = arrayListOf<Language>()
        anchorDataLiveData.value?.language?.let {
            languages.addAll(it)
        }
        return languages
    }

    /**
     * 获取主播资料
     */
    fun loadAnchorData() {
        viewModelScope.launch {
            val resp = ApiEngine.request {
                getAnchorData()
            }
            // A null response changes nothing. Any other response ends with status set to 2, after
            // status is first set to 1 when the code is nonzero.
            if (resp != null) {
                if (resp.isSuccess()) {
                    anchorDataLiveData.value = resp.data
                }
                if (resp.code != 0) {
                    status.value = 1
                }
                resp.msg
                status.value = 2
            }
        }
    }

    fun loadAnchorWork() {
        // Captured before launch, so the reported duration covers coroutine dispatch plus the
        // request.
        val start = System.currentTimeMillis()
        viewModelScope.launch {
            val resp = ApiEngine.request {
                getAnchorWork()
            }
            if (resp != null) {
                if (resp.isSuccess()) {
                    val data = resp.data
                    // Balances are taken from the work summary, overwriting values that may have
                    // been set by updateAnchorInfo.
                    User.coin = data?.wallet?.toDouble() ?: 0.0
                    User.diamond = data?.money_amount ?: 0.0
                    User.diamondMoney = data?.money_amount_money
                    val duration = System.currentTimeMillis() - start
                    // Success is reported with action 3200, result 11 and the elapsed
                    // milliseconds, before the data is posted.
                    ActCompat.Builder()
                        .setActionCode(3200)
                        .setResultCode(11)
                        .setRespDuration(duration.toInt())
                        .send()
                    anchorWorkLiveData.value = data
                }
                if (resp.code != 0) {
                    val duration = System.currentTimeMillis() - start
                    // A nonzero code is reported with result 12 and that code, or 1 if the code is
                    // null.
                    ActCompat.Builder()
                        .setActionCode(3200)
                        .setResultCode(12)
                        .setRespDuration(duration.toInt())
                        .setResultMsgCode(resp.code ?: 1)
                        .send()
                    status.value = 1
                }
                resp.msg
                status.value = 2
            }
        }
    }

    /**
     * userId is passed to getProfile as given, including the null default; the status handling
     * matches loadAnchorData.
     */
    fun loadUserDetails(userId: String? = null) {
        viewModelScope.launch {
            val resp = ApiEngine.request {
                getProfile(userId)
            }

            if (resp != null) {
                if (resp.isSuccess()) {
                    userDetailsLiveData.value = resp.data
                }
                if (resp.code != 0) {
                    status.value = 1
                }
                resp.msg
                status.value = 2
            }
        }
    }

}
