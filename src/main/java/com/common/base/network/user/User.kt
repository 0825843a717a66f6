/*
 * Keeps the signed-in user's profile, balances, feature switches and push settings in one private
 * SharedPreferences file named data_user. Each value is a property of the User object: its getter
 * reads the file with a fixed default, and its setter writes through an editor finished with
 * apply. The file opens lazily on first use from App.instance, so nothing here may be touched
 * before that instance exists. Only password lives in memory. Extension functions at the end
 * compare ids with the stored user and family, and convert int lists to and from JSON for
 * imTopUser.
 */
package com.common.base.network.user

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * The key strings below are the names stored in the preferences file. Renaming one makes existing
 * installs read the default for that value, because the old data stays under the old name.
 */
object User {

    /**
     * The public keys can be passed to getData and saveData from outside this object. The private
     * ones can be named only inside it.
     */
    const val USER_ID = "user_id"
    const val USER_TOKEN = "user_token"
    const val USER_NICKNAME = "user_nickname"
    const val USER_AVATAR = "user_avatar"
    private const val USER_COIN = "user_coin"
    private const val USER_DIAMOND = "user_diamond"
    private const val USER_LIVE_ENABLE = "user_live_enable"
    private const val USER_LOGIN_TYPE = "user_login_type"
    private const val USER_FAMILY_ID = "user_family_id"
    private const val USER_FAMILY_NAME = "user_family_name"
    private const val USER_FAMILY_IMAGE = "user_family_image"
    private const val USER_FAMILY_LEVEL = "user_family_level"
    private const val USER_ANCHOR = "user_anchor"
    private const val USER_ANCHOR_BAN = "user_anchor_ban"
    private const val USER_ANCHOR_APPLY = "user_anchor_apply"
    private const val USER_ANCHOR_SCORE_IMAGE = "user_anchor_score_image"
    private const val USER_ANCHOR_NEWBIE_IMAGE = "user_anchor_newbie_image"
    private const val USER_ANCHOR_MEDIA = "user_anchor_media"

    private const val USER_AGE = "user_age"
    private const val USER_BALANCE = "user_balance"
    private const val USER_VIP = "user_vip"
    private const val USER_CP = "user_cp"
    private const val USER_SELLER = "user_seller"
    private const val USER_PROP_BUBBLE = "user_prop_bubble"
    private const val USER_PROP_ENTER = "user_prop_enter"
    private const val USER_PROP_MIC = "user_prop_mic"
    private const val USER_AVATAR_FRAME = "user_avatar_frame"
    private const val USER_TEAM_NAME = "user_team_name"
    private const val USER_TEAM_MASTER = "user_team_master"
    private const val USER_LIVE_PK = "user_live_pk"
    private const val USER_LIVE_LINK = "user_live_link"
    private const val USER_LIVE_ENABLE_STICKER = "user_live_enable_sticker"
    private const val USER_CAR = "user_car"
    private const val USER_CAR_MP4 = "user_car_mp4"
    private const val USER_CAR_ICON = "user_car_icon"
    private const val USER_CAR_SOUND = "user_car_sound"
    private const val USER_CAR_NAME = "user_car_name"
    private const val PUSH_RECEIVE_PROP = "push_receive_prop"
    private const val USER_GENDER = "user_gender"
    const val USER_INTRO = "user_intro"
    private const val USER_COUNTRY = "user_country"
    private const val USER_ICONS = "user_icons"
    const val USER_NO = "user_no"
    const val USER_ACCOUNT = "user_account"
    const val USER_PHONE = "user_phone"
    private const val USER_PASSWORD = "user_password"
    private const val PUSH_SYSTEM_MESSAGE = "push_system_message"
    private const val PUSH_INTERACTION = "push_interaction"
    private const val USER_LOGIN = "user_login"
    private const val USER_LIVE_INCOME_RATE = "user_live_income_rate"
    private const val USER_LIVE_LEVEL = "user_live_level"
    private const val USER_DIAMOND_MONEY = "user_diamond_money"
    private const val LIVE_BACKGROUND_ID = "live_background_id"
    private const val LIVE_BACKGROUND_LINK = "live_background_link"
    private const val USER_PARTY_LEVEL = "user_party_level"
    private const val USER_GRADE = "user_grade"
    private const val USER_GROW_LEVEL = "user_grow_level"
    const val USER_IM_TOKEN = "user_im_token"
    const val USER_RTM_TOKEN = "user_rtm_token"
    private const val PUSH_VISITOR = "push_visitor"
    private const val PUB_GIRL_HUB = "pub_girl_hub"
    private const val AUTO_MESSAGE_STATUS = "auto_message_status"

    private const val LIVE_STICKER_PATH = "live_sticker_path"
    private const val LIVE_STICKER_DATA = "live_sticker_data"

    private const val ANCHOR_IM_USER = "anchor_im_user"
    private const val IM_UNREAD_COUNT = "im_unread_count"

    private const val LIVE_CALL_ENABLE = "live_call_enable"
    private const val USER_CALL_PRICE = "user_call_price"
    private const val USER_CALL_SWITCH = "user_call_switch"

    private const val USER_MATCH_CALL = "match_call"

    private const val CAMERA_AGORA_TOKEN = "camera_agora_token"
    private const val CAMERA_AGORA_CHANNEL = "camera_agora_channel"

    private const val USER_GROUP_SENT_ENABLE = "user_group_sent_enable"
    private const val USER_GROUP_SENT_INTERVAL = "user_group_sent_interval"
    private const val USER_GROUP_SENT_LAST_TIME = "user_group_sent_last_time"

    private const val LIVE_WISH_GIFT = "live_wish_gift"
    private const val LIVE_WISH_COIN = "live_wish_coin"
    private const val LIVE_WISH_GIFT_TITLE = "live_wish_gift_title"
    private const val LIVE_WISH_COIN_TITLE = "live_wish_coin_title"

    private const val LIVE_CALL_GIFT = "live_call_gift"
    private const val LIVE_CALL_OPEN = "live_call_open"

    private const val PUSH_INTERACTION_CONTENT = "push_interaction_content"
    private const val PUSH_INTERACTION_TIME = "push_interaction_time"
    private const val IM_TRANSLATE = "im_translate"
    private const val IM_APP_CHATROOM = "im_app_chatroom"

    private const val LIVE_CALL_FREE_TIME = "live_call_free_time"

    private const val DATA = "data_user"
    /**
     * Created on first access and then reused. The lazy block is synchronized by default, so two
     * threads that read at once still open the file only once. App.instance must already be set,
     * or the !! throws.
     */
    private val sharedPreferences: SharedPreferences
            by lazy {
                App.instance!!.getSharedPreferences(DATA, Context.MODE_PRIVATE)
            }

    /**
     * Returns the stored string, or defValue when the key is absent. A key that saveData wrote
     * with a null value has been removed, so it also reads as defValue.
     */
    fun getData(key: String?, defValue: String = ""): String? {
        return sharedPreferences.getString(key, defValue)
    }

    /**
     * An Int that reads 0 until set. As with every setter here, apply updates the in-memory copy
     * at once and writes the file in the background, so a read right after a set already sees the
     * new value.
     */
    var cpSettingState: Int
        get() = sharedPreferences.getInt(USER_CP, 0)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_CP, state)
            edit.apply()
        }

    /**
     * Reads 1 until a value is stored, like livePkState and liveLinkState, while most other Int
     * properties here read 0.
     */
    var autoMessage: Int
        get() = sharedPreferences.getInt(AUTO_MESSAGE_STATUS, 1)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putInt(AUTO_MESSAGE_STATUS, state)
            edit.apply()
        }

    /**
     * Removes every key in the file, so afterwards isLogin is false, userId reads "0" and each
     * property reads its own default. The password assignment follows because clear leaves the
     * in-memory field alone. Setting it to null empties that field and issues one more remove for
     * its old key.
     */
    fun logout() {
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
        password = null
    }

    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal. userId reads "0" when
     * unset, so a null otherId never matches, but "0" does match after logout.
     */
    fun isOneself(otherId: String?): Boolean {
        return TextUtils.equals(userId, otherId)
    }

    /**
     * Only a stored flag: logout clears it, but nothing in this object sets it when a token is
     * saved, so it changes only through this setter or its aliases.
     */
    var isLogin: Boolean
        get() = sharedPreferences.getBoolean(USER_LOGIN, false)
        set(isLogin) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_LOGIN, isLogin)
            edit.apply()
        }

    /**
     * Reads "0" rather than "" when no id is stored. isOneself and both extension functions
     * compare against this text, so a stored "42" matches 42.isOneself().
     */
    val userId: String?
        get() = getData(USER_ID, "0")

    /**
     * token, nickname, userNo, avatar, imToken and rtmToken have no setter here. They can be
     * written only through saveData with their public key constants, and are cleared by logout.
     */
    val token: String?
        get() = getData(USER_TOKEN)

    val nickname: String?
        get() = getData(USER_NICKNAME)

    val userNo: String?
        get() = getData(USER_NO)

    /**
     * Held in memory only, never in the preferences file: loadAnchorCenter sets it again from the
     * server after each start. Reads "" when unset, as an absent key did.
     */
    var password: String? = ""
        set(password) {
            // Null is kept as "", so after any set this property never reads null. For example,
            // password = null then reads "".
            field = password ?: ""
            // Drops the plain-text copy that earlier versions kept in the file.
            saveData(USER_PASSWORD, null)
        }

    /**
     * Each assignment calls saveData with null, which removes that key, so all five car getters
     * read "" afterwards. The five removals are five separate apply calls, not one edit.
     */
    fun clearCar() {
        car = null
        carMP4 = null
        carIcon = null
        carName = null
        carSound = null
    }

    val avatar: String?
        get() = getData(USER_AVATAR)

    var avatarFrame: String?
        get() = getData(USER_AVATAR_FRAME)
        set(avatarFrame) = saveData(USER_AVATAR_FRAME, avatarFrame)

    var diamond: Double
        get() = sharedPreferences.getString(USER_DIAMOND, "0.0")?.toDouble() ?: 0.0
        set(diamond) {
            val editor = sharedPreferences.edit()
            editor.putString(USER_DIAMOND, diamond.toString())
            editor.apply()
        }

    var diamondMoney: String?
        get() = getData(USER_DIAMOND_MONEY)
        set(diamondMoney) = saveData(USER_DIAMOND_MONEY, diamondMoney)

    /**
     * Uses the same text round-trip and parse rule as diamond, under its own key.
     */
    var coin: Double
        get() = sharedPreferences.getString(USER_COIN, "0.0")?.toDouble() ?: 0.0
        set(coin) {
            val editor = sharedPreferences.edit()
            editor.putString(USER_COIN, coin.toString())
            editor.apply()
        }

    /**
     * Reads true until set, unlike the other Boolean flags here except enableLiveSticker.
     */
    var isImTranslate: Boolean
        get() = sharedPreferences.getBoolean(IM_TRANSLATE, true)
        set(isTranslate) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(IM_TRANSLATE, isTranslate)
            edit.apply()
        }

    /**
     * A separate Int key from coin, so writing one never changes the other.
     */
    @Deprecated("coin") var balance: Int
        get() = sharedPreferences.getInt(USER_BALANCE, 0)
        set(balance) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_BALANCE, balance)
            edit.apply()
        }

    @Deprecated("") var vip: Int
        get() = sharedPreferences.getInt(USER_VIP, 0)
        set(vip) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_VIP, vip)
            edit.apply()
        }

    /**
     * The setter's parameter is named vip, but it is simply the value stored under the
     * PUB_GIRL_HUB key.
     */
    var pub: String?
        get() = getData(PUB_GIRL_HUB)
        set(vip) = saveData(PUB_GIRL_HUB, vip)

    var seller: Boolean
        get() = sharedPreferences.getBoolean(USER_SELLER, false)
        set(isSeller) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_SELLER, isSeller)
            edit.apply()
        }

    var bubble: String?
        get() = getData(USER_PROP_BUBBLE)
        set(bubble) = saveData(USER_PROP_BUBBLE, bubble)

    var enter: String?
        get() = getData(USER_PROP_ENTER)
        set(enter) = saveData(USER_PROP_ENTER, enter)

    var mic: String?
        get() = getData(USER_PROP_MIC)
        set(mic) = saveData(USER_PROP_MIC, mic)

    var teamName: String?
        get() = getData(USER_TEAM_NAME)
        set(name) = saveData(USER_TEAM_NAME, name)

    var teamMaster: Boolean
        get() = sharedPreferences.getBoolean(USER_TEAM_MASTER, false)
        set(isMaster) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_TEAM_MASTER, isMaster)
            edit.apply()
        }

    var enableLive: Boolean
        get() = sharedPreferences.getBoolean(USER_LIVE_ENABLE, false)
        set(isLiving) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_LIVE_ENABLE, isLiving)
            edit.apply()
        }

    /**
     * Stored next to groupSentInterval and groupSentLastTime, but this object never checks the
     * three against each other.
     */
    var enableGroupSent: Boolean
        get() = sharedPreferences.getBoolean(USER_GROUP_SENT_ENABLE, false)
        set(isLiving) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_GROUP_SENT_ENABLE, isLiving)
            edit.apply()
        }

    /**
     * Reads true until set, so the sticker switch starts enabled on a fresh file.
     */
    var enableLiveSticker: Boolean
        get() = sharedPreferences.getBoolean(USER_LIVE_ENABLE_STICKER, true)
        set(isLiving) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_LIVE_ENABLE_STICKER, isLiving)
            edit.apply()
        }

    /**
     * Reads 1 when unset, like liveLinkState below.
     */
    var livePkState: Int
        get() = sharedPreferences.getInt(USER_LIVE_PK, 1)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_LIVE_PK, state)
            edit.apply()
        }

    var liveLinkState: Int
        get() = sharedPreferences.getInt(USER_LIVE_LINK, 1)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_LIVE_LINK, state)
            edit.apply()
        }

    /**
     * Like the other string setters that go through saveData, assigning null removes the key, so
     * the getter falls back to "".
     */
    var car: String?
        get() = getData(USER_CAR)
        set(icon) {
            saveData(USER_CAR, icon)
        }

    var carMP4: String?
        get() = getData(USER_CAR_MP4)
        set(icon) {
            saveData(USER_CAR_MP4, icon)
        }

    var carIcon: String?
        get() = getData(USER_CAR_ICON)
        set(icon) {
            saveData(USER_CAR_ICON, icon)
        }

    var carSound: String?
        get() = getData(USER_CAR_SOUND)
        set(icon) {
            saveData(USER_CAR_SOUND, icon)
        }

    var carName: String?
        get() = getData(USER_CAR_NAME)
        set(name) {
            saveData(USER_CAR_NAME, name)
        }

    var receiveProp: String?
        get() = getData(PUSH_RECEIVE_PROP)
        set(prop) {
            saveData(PUSH_RECEIVE_PROP, prop)
        }

    /**
     * 0 means no family. clearFamily writes 0, and isMyFamily returns false whenever this reads 0.
     */
    var familyId: Int
        get() = sharedPreferences.getInt(USER_FAMILY_ID, 0)
        set(id) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_FAMILY_ID, id)
            edit.apply()
        }

    /**
     * Reads the file directly with "", the same default that getData would give. Assigning null
     * removes the key.
     */
    var familyName: String?
        get() = sharedPreferences.getString(USER_FAMILY_NAME, "")
        set(name) {
            val edit = sharedPreferences.edit()
            edit.putString(USER_FAMILY_NAME, name)
            edit.apply()
        }

    var familyImage: String?
        get() = sharedPreferences.getString(USER_FAMILY_IMAGE, "")
        set(image) {
            val edit = sharedPreferences.edit()
            edit.putString(USER_FAMILY_IMAGE, image)
            edit.apply()
        }

    var familyLevel: Int
        get() = sharedPreferences.getInt(USER_FAMILY_LEVEL, 0)
        set(level) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_FAMILY_LEVEL, level)
            edit.apply()
        }

    /**
     * The Ints go back to 0 and the strings are removed through null, so familyName and
     * familyImage read "" afterwards. isMyFamily then returns false for every id.
     */
    fun clearFamily() {
        familyId = 0
        familyName = null
        familyLevel = 0
        familyImage = null
    }

    /**
     * A Boolean that reads false until set. setAnchor below forwards to this setter.
     */
    var anchor: Boolean
        get() = sharedPreferences.getBoolean(USER_ANCHOR, false)
        set(isAnchor) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_ANCHOR, isAnchor)
            edit.apply()
        }

    var anchorBan: Boolean
        get() = sharedPreferences.getBoolean(USER_ANCHOR_BAN, false)
        set(isBan) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_ANCHOR_BAN, isBan)
            edit.apply()
        }

    var anchorApply: Int
        get() = sharedPreferences.getInt(USER_ANCHOR_APPLY, 0)
        set(num) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_ANCHOR_APPLY, num)
            edit.apply()
        }

    /**
     * Kept as text under USER_ANCHOR_SCORE_IMAGE, with the same parse rule as diamond. For
     * example, 4.5 is stored as "4.5".
     */
    var score: Double
        get() = sharedPreferences.getString(USER_ANCHOR_SCORE_IMAGE, "0.0")?.toDouble() ?: 0.0
        set(score) {
            val editor = sharedPreferences.edit()
            editor.putString(USER_ANCHOR_SCORE_IMAGE, score.toString())
            editor.apply()
        }

    /**
     * Stored under USER_ANCHOR_NEWBIE_IMAGE. The newbie property and isNewbie() below read and
     * write this same value.
     */
    var isNewbie: Boolean
        get() = sharedPreferences.getBoolean(USER_ANCHOR_NEWBIE_IMAGE, false)
        set(isNewbie) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_ANCHOR_NEWBIE_IMAGE, isNewbie)
            edit.apply()
        }

    var gender: Int
        get() = sharedPreferences.getInt(USER_GENDER, 0)
        set(gender) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_GENDER, gender)
            edit.apply()
        }

    var country: String?
        get() = getData(USER_COUNTRY)
        set(country) {
            saveData(USER_COUNTRY, country)
        }

    /**
     * Kept as JSON array text. An absent key yields "{}", a JSON object, which Gson cannot read as
     * a list. That case goes through the catch and returns an empty list, and so does any other
     * unreadable text, after its stack trace is printed.
     */
    var icons: List<String>
        get() {
            return try {
                val iconsString = sharedPreferences.getString(USER_ICONS, "{}")
                GsonUtils.gson.fromJson(
                    iconsString,
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }
        set(icons) {
            // Writes the list as JSON array text, the form the getter parses back. For example,
            // listOf("a", "b") reads back as the same two strings.
            val edit = sharedPreferences.edit()
            edit.putString(USER_ICONS, GsonUtils.gson.toJson(icons))
            edit.apply()
        }


    /**
     * Round-trips through toJson and String.toList below. An absent key reads "", which Gson turns
     * into null, so the getter then returns null. Assigning null removes the key. Unlike icons,
     * unreadable text is not caught here, so the getter throws.
     */
    var imTopUser: List<Int>?
        get() = getData(ANCHOR_IM_USER)?.toList()
        set(value) = saveData(ANCHOR_IM_USER, value?.toJson())

    var loginType: Int
        get() = sharedPreferences.getInt(USER_LOGIN_TYPE, 0)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_LOGIN_TYPE, state)
            edit.apply()
        }

    /**
     * These Int settings read 0 until set, and logout clears them together with the rest of the
     * file. The set functions at the end forward here.
     */
    var pushSystemMessage: Int
        get() = sharedPreferences.getInt(PUSH_SYSTEM_MESSAGE, 0)
        set(num) {
            val edit = sharedPreferences.edit()
            edit.putInt(PUSH_SYSTEM_MESSAGE, num)
            edit.apply()
        }

    var pushInteraction: Int
        get() = sharedPreferences.getInt(PUSH_INTERACTION, 0)
        set(num) {
            val edit = sharedPreferences.edit()
            edit.putInt(PUSH_INTERACTION, num)
            edit.apply()
        }

    var visitorMessage: Int
        get() = sharedPreferences.getInt(PUSH_VISITOR, 0)
        set(num) {
            val edit = sharedPreferences.edit()
            edit.putInt(PUSH_VISITOR, num)
            edit.apply()
        }

    var anchorMedia: Int
        get() = sharedPreferences.getInt(USER_ANCHOR_MEDIA, 0)
        set(num) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_ANCHOR_MEDIA, num)
            edit.apply()
        }

    //live_income_rate
    var liveIncomeRate: String?
        get() = getData(USER_LIVE_INCOME_RATE)
        set(city) {
            // The value is kept as a string, not parsed into a number, so callers receive whatever
            // text was saved.
            saveData(USER_LIVE_INCOME_RATE, city)
        }

    var levelLive: String?
        get() = getData(USER_LIVE_LEVEL)
        set(level) {
            saveData(USER_LIVE_LEVEL, level)
        }

    var liveStickerPath: String?
        get() = sharedPreferences.getString(LIVE_STICKER_PATH, "")
        set(path) {
            val edit = sharedPreferences.edit()
            edit.putString(LIVE_STICKER_PATH, path)
            edit.apply()
        }

    var liveStickerData: String?
        get() = sharedPreferences.getString(LIVE_STICKER_DATA, "")
        set(path) {
            val edit = sharedPreferences.edit()
            edit.putString(LIVE_STICKER_DATA, path)
            edit.apply()
        }

    /**
     * The setter's parameter is named path, but it is the Int id written with putInt.
     */
    var liveBackgroundId: Int
        get() = sharedPreferences.getInt(LIVE_BACKGROUND_ID, 0)
        set(path) {
            val edit = sharedPreferences.edit()
            edit.putInt(LIVE_BACKGROUND_ID, path)
            edit.apply()
        }

    var liveBackgroundLink: String?
        get() = getData(LIVE_BACKGROUND_LINK)
        set(city) {
            saveData(LIVE_BACKGROUND_LINK, city)
        }

    var levelParty: String?
        get() = getData(USER_PARTY_LEVEL)
        set(level) {
            saveData(USER_PARTY_LEVEL, level)
        }

    var grade: String?
        get() = getData(USER_GRADE)
        set(grade) {
            saveData(USER_GRADE, grade)
        }

    /**
     * Stored as an Int, while levelLive and levelParty are strings. getLevel below returns this
     * value.
     */
    var level: Int
        get() = sharedPreferences.getInt(USER_GROW_LEVEL, 0)
        set(level) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_GROW_LEVEL, level)
            edit.apply()
        }

    val imToken: String?
        get() = getData(USER_IM_TOKEN)

    val rtmToken: String?
        get() = getData(USER_RTM_TOKEN)

    /**
     * Writes a string under any key, including the public keys from other code. A null value
     * removes the key, so the matching getter falls back to its default. Each call opens its own
     * editor, so several calls are not applied as one unit.
     */
    fun saveData(key: String?, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Reads with a "" default directly, which gives the same result as getData for this key.
     */
    var cameraAgoraToken: String?
        get() = sharedPreferences.getString(CAMERA_AGORA_TOKEN, "")
        set(value) {
            val edit = sharedPreferences.edit()
            edit.putString(CAMERA_AGORA_TOKEN, value)
            edit.apply()
        }

    var cameraAgoraChannel: String?
        get() = sharedPreferences.getString(CAMERA_AGORA_CHANNEL, "")
        set(value) {
            val edit = sharedPreferences.edit()
            edit.putString(CAMERA_AGORA_CHANNEL, value)
            edit.apply()
        }


    /**
     * An Int that reads 0 until set. This object only stores it and never counts anything itself.
     */
    var imUnreadCount: Int
        get() = sharedPreferences.getInt(IM_UNREAD_COUNT, 0)
        set(count) {
            val edit = sharedPreferences.edit()
            edit.putInt(IM_UNREAD_COUNT, count)
            edit.apply()
        }

    var callSwitch: Boolean
        get() = sharedPreferences.getBoolean(USER_CALL_SWITCH, false)
        set(is_call_switch) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_CALL_SWITCH, is_call_switch)
            edit.apply()
        }


    /**
     * Reads 0 until set. Like the other Int properties, it is not range-checked here, so negative
     * values are stored as given.
     */
    var callPrice: Int
        get() = sharedPreferences.getInt(USER_CALL_PRICE, 0)
        set(price) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_CALL_PRICE, price)
            edit.apply()
        }

    var age: Int
        get() = sharedPreferences.getInt(USER_AGE, 0)
        set(age) {
            val edit = sharedPreferences.edit()
            edit.putInt(USER_AGE, age)
            edit.apply()
        }

    var matchCall: Boolean
        get() = sharedPreferences.getBoolean(USER_MATCH_CALL, false)
        set(is_call_switch) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(USER_MATCH_CALL, is_call_switch)
            edit.apply()
        }


    //Group Sent
    var groupSentInterval: Long
        get() = sharedPreferences.getLong(USER_GROUP_SENT_INTERVAL, 0)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putLong(USER_GROUP_SENT_INTERVAL, state)
            edit.apply()
        }

    /**
     * A Long written with putLong, reading 0 until set. This object keeps it next to
     * groupSentInterval but never compares the two itself.
     */
    var groupSentLastTime: Long
        get() = sharedPreferences.getLong(USER_GROUP_SENT_LAST_TIME, 0)
        set(state) {
            val edit = sharedPreferences.edit()
            edit.putLong(USER_GROUP_SENT_LAST_TIME, state)
            edit.apply()
        }

    var liveWishGift: String?
        get() = getData(LIVE_WISH_GIFT)
        set(value) {
            saveData(LIVE_WISH_GIFT, value)
        }

    /**
     * An Int, while the other wish values are strings that go through saveData.
     */
    var liveWishCoin: Int
        get() = sharedPreferences.getInt(LIVE_WISH_COIN, 0)
        set(value) {
            val edit = sharedPreferences.edit()
            edit.putInt(LIVE_WISH_COIN, value)
            edit.apply()
        }

    var liveWishCoinTitle: String?
        get() = getData(LIVE_WISH_COIN_TITLE)
        set(value) {
            saveData(LIVE_WISH_COIN_TITLE, value)
        }

    var liveWishGiftTitle: String?
        get() = getData(LIVE_WISH_GIFT_TITLE)
        set(value) {
            saveData(LIVE_WISH_GIFT_TITLE, value)
        }

    var liveCallGift: String?
        get() = getData(LIVE_CALL_GIFT)
        set(value) {
            saveData(LIVE_CALL_GIFT, value)
        }

    var liveCallOpen: Boolean
        get() = sharedPreferences.getBoolean(LIVE_CALL_OPEN, false)
        set(value) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(LIVE_CALL_OPEN, value)
            edit.apply()
        }

    /**
     * A Long that reads 0 until set, paired with pushInteractionContent. Both have forwarding set
     * functions at the end of the object.
     */
    var pushInteractionTime: Long
        get() = sharedPreferences.getLong(PUSH_INTERACTION_TIME, 0)
        set(num) {
            val edit = sharedPreferences.edit()
            edit.putLong(PUSH_INTERACTION_TIME, num)
            edit.apply()
        }

    var pushInteractionContent: String?
        get() = sharedPreferences.getString(PUSH_INTERACTION_CONTENT, "")
        set(path) {
            val edit = sharedPreferences.edit()
            edit.putString(PUSH_INTERACTION_CONTENT, path)
            edit.apply()
        }

    var imAppChatroom: String?
        get() = getData(IM_APP_CHATROOM)
        set(value) {
            saveData(IM_APP_CHATROOM, value)
        }

    var liveCallEnable : Boolean
        get() = sharedPreferences.getBoolean(LIVE_CALL_ENABLE, false)
        set(is_call_switch) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(LIVE_CALL_ENABLE, is_call_switch)
            edit.apply()
        }

    /**
     * Stored under the LIVE_CALL_FREE_TIME key as a Long, reading 0 until set.
     */
    var liveCallTime: Long
        get() = sharedPreferences.getLong(LIVE_CALL_FREE_TIME, 0)
        set(intro) {
            val edit = sharedPreferences.edit()
            edit.putLong(LIVE_CALL_FREE_TIME, intro)
            edit.apply()
        }

    /**
     * The same values under the names callers also use: login for isLogin, newbie for isNewbie,
     * and the Java accessor forms.
     */
    var login: Boolean
        get() = isLogin
        /**
         * JvmName is needed because login's setter would otherwise compile to setLogin, the same
         * JVM name as isLogin's setter. loginTo keeps them apart, and both still write USER_LOGIN.
         */
        @JvmName("loginTo") set(value) { isLogin = value }
    var newbie: Boolean
        get() = isNewbie
        /**
         * isNewbie's setter compiles to setNewbie, so this one is renamed newbieTo to avoid the
         * clash.
         */
        @JvmName("newbieTo") set(value) { isNewbie = value }
    /**
     * These functions share JVM names with property getters such as isLogin() and getUserId(), so
     * each gets a Value suffix. Kotlin code can use either spelling and reads the same stored
     * value.
     */
    @JvmName("isLoginValue") fun isLogin() = isLogin
    @JvmName("isNewbieValue") fun isNewbie() = isNewbie
    @JvmName("isImTranslateValue") fun isImTranslate() = isImTranslate
    @JvmName("userIdValue") fun getUserId() = userId
    @JvmName("tokenValue") fun getToken() = token
    @JvmName("rtmTokenValue") fun getRtmToken() = rtmToken
    @JvmName("nicknameValue") fun getNickname() = nickname
    @JvmName("avatarValue") fun getAvatar() = avatar
    @JvmName("levelValue") fun getLevel() = level
    @JvmName("levelLiveValue") fun getLevelLive() = levelLive
    @JvmName("levelPartyValue") fun getLevelParty() = levelParty
    @JvmName("gradeValue") fun getGrade() = grade
    @JvmName("scoreValue") fun getScore() = score
    @JvmName("coinValue") fun getCoin() = coin
    @JvmName("diamondValue") fun getDiamond() = diamond
    @JvmName("teamMasterValue") fun getTeamMaster() = teamMaster
    @JvmName("cpSettingStateValue") fun getCpSettingState() = cpSettingState
    @JvmName("visitorMessageValue") fun getVisitorMessage() = visitorMessage
    @JvmName("pushSystemMessageValue") fun getPushSystemMessage() = pushSystemMessage
    @JvmName("pushInteractionValue") fun getPushInteraction() = pushInteraction
    /**
     * The set functions clash with the property setters in the same way, so they get a To suffix.
     * They forward to the properties and go through the same apply writes.
     */
    @JvmName("coinTo") fun setCoin(value: Double) { coin = value }
    @JvmName("anchorTo") fun setAnchor(value: Boolean) { anchor = value }
    @JvmName("anchorBanTo") fun setAnchorBan(value: Boolean) { anchorBan = value }
    @JvmName("cpSettingStateTo") fun setCpSettingState(value: Int) { cpSettingState = value }
    @JvmName("visitorMessageTo") fun setVisitorMessage(value: Int) { visitorMessage = value }
    @JvmName("pushSystemMessageTo") fun setPushSystemMessage(value: Int) { pushSystemMessage = value }
    @JvmName("pushInteractionTo") fun setPushInteraction(value: Int) { pushInteraction = value }
    @JvmName("pushInteractionTimeTo") fun setPushInteractionTime(value: Long) { pushInteractionTime = value }
    @JvmName("pushInteractionContentTo") fun setPushInteractionContent(value: String?) { pushInteractionContent = value }
    @JvmName("receivePropTo") fun setReceiveProp(value: String?) { receiveProp = value }

}

/**
 * Lets an id be checked as "42".isOneself(). A null receiver is false because userId reads "0"
 * rather than null when unset.
 */
fun String?.isOneself(): Boolean {
    return User.isOneself(this@isOneself)
}

fun Int?.isOneself(): Boolean {
    // Converts the Int to text before comparing, so 42 matches a stored "42". A null receiver
    // stays null and is not a match.
    return User.isOneself(this@isOneself?.toString())
}

/**
 * A stored familyId of 0 means no family, so the result is false even when the receiver is 0. For
 * example, with familyId 7, 7.isMyFamily() is true, while 8 and null are false.
 */
fun Int?.isMyFamily(): Boolean {
    return if (User.familyId != 0) {

        if (this@isMyFamily != null) {
            User.familyId == this@isMyFamily
        } else {
            false
        }
    } else false
}
// string -> list
fun String.toList(): List<Int>? {
    // Gson returns null for empty text, which is how an absent imTopUser key becomes null. "[1,2]"
    // gives [1, 2], and text that is not valid JSON makes fromJson throw.
    return GsonUtils.gson.fromJson(
        this,
        object : TypeToken<List<Int?>?>() {}.getType()
    )
}

// list -> string
fun List<Int?>.toJson(): String {
    // Gson writes the list as JSON array text. For example, [3, 5] is stored in a form that toList
    // reads back as [3, 5].
    return GsonUtils.gson.toJson(this)
}
