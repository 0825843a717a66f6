/*
 * AnchorIncome is a Parcelable holder for account, earnings, media, rule and settings values, so
 * Android components can pass it through a Parcel. writeToParcel writes every property in
 * declaration order, and the secondary constructor reads them back in that same order into the
 * primary constructor. The companion CREATOR gives each incoming parcel to that constructor.
 * Booleans travel as single bytes, nested objects through writeParcelable and readParcelable with
 * their class loader, and AnchorMedia lists as typed lists. Any property that is added, removed or
 * reordered must change at the same position in both methods.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The deprecation carries an empty message, so every use compiles with a warning but shows no
 * replacement hint.
 */
@Deprecated("")
data class AnchorIncome(
    var userId: Int = 0,
    var wallet: Int = 0,
    var walletMoney: String? = null,
    var callDuration: String? = null,
    var callConnectRate: Int = 0,
    var postCount: Int = 0,
    var friendCount: Int = 0,
    var tips: String? = null,
    var policyPage: String? = null,
    var makeMoneyPage: String? = null,
    var staffGrade: String? = null,
    var avgVideoCallDuration: String? = null,
    var photo_audit_status: Int = 0,
    var do_not_disturb: Boolean = false,
    var whats_app: String? = null,
    var what_app_apply_state: Int = 0,
    var whats_app_min_to_max: String? = null,
    var level_rules_img_url: String? = null,
    var withdraw_logic: Int = 0,
    var withdraw_account: String? = null,
    var withdraw_account_type: Int = 0,
    var videoshow: AnchorVideo? = null,
    var videos: List<AnchorMedia>? = null,
    var heads: List<AnchorMedia>? = null,
    var photos: List<AnchorMedia>? = null,
    var admin_whats_app: String? = null,
    var ai_video_rule: Rule? = null,
    var video_show_rule: Rule? = null,
    var sexy_video_show_rule: Rule? = null,
    var anchor_rule: Rule? = null,
    var level_rule: Rule? = null,
    var team_name: String? = null,
    var auto_chat_text: AutoChat? = null,
    var auto_chat_img: AutoChat? = null,
    var user_upload: AnchorPop? = null,
    var user_connection_rate: AnchorPop? = null,
    var user_call_duration: AnchorPop? = null,
    var is_study_beginner_tutorial_rule: Boolean = false,
    var beginner_tutorial_rule: Rule? = null,
    var is_study_working_standard_rule: Boolean = false,
    var working_standard_rule: Rule? = null,
    var match_call: Boolean = false,
    var cover_video_rule: Rule? = null,
    var cover_video: List<AnchorMedia>? = null,
    var avatar_rule: Rule? = null,
    var sexy_avatar_rule:Rule? = null,
    var photo_rule:Rule? = null,
    var sexy_photo_rule: Rule? = null,
    var sexy_cover_video_rule: Rule? = null,
    var sexy_ai_video_rule: Rule? = null,
    var auto_chat_rule: Rule? = null,
    var share: Share? = null,
    var videoshows: List<AnchorMedia>? = null,
    var today_online_duration: Long = 0L,
    var this_month_online_duration: Long = 0L,
    var account_number: String? = null,
    var account_password: String? = null,
    var enable_live: Boolean = false,
    var group_sent: GroupSent? = null,
    var good_rate: Int = 0,
    var bad_rate: Int = 0,
    var level_profile: Level? = null,
    var car: Car? = null,
    var broadcast_channel: String? = null
) : Parcelable {
    // A Parcel stores no field names, so the Nth read here must match the Nth write in
    // writeToParcel. Each read must also land on the primary constructor parameter of the same
    // position. If one read is missing or moved, every later value shifts. For example, readInt
    // would then consume bytes that were written as a String.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(AnchorVideo::class.java.classLoader),
        parcel.createTypedArrayList(AnchorMedia.CREATOR),
        parcel.createTypedArrayList(AnchorMedia.CREATOR),
        parcel.createTypedArrayList(AnchorMedia.CREATOR),
        parcel.readString(),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(AutoChat::class.java.classLoader),
        parcel.readParcelable(AutoChat::class.java.classLoader),
        parcel.readParcelable(AnchorPop::class.java.classLoader),
        parcel.readParcelable(AnchorPop::class.java.classLoader),
        parcel.readParcelable(AnchorPop::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.createTypedArrayList(AnchorMedia.CREATOR),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Rule::class.java.classLoader),
        parcel.readParcelable(Share::class.java.classLoader),
        parcel.createTypedArrayList(AnchorMedia.CREATOR),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(GroupSent::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Level::class.java.classLoader),
        parcel.readParcelable(Car::class.java.classLoader),
        parcel.readString()
    )

    // Each property is written in declaration order, and the incoming flags are passed on to every
    // nested writeParcelable call.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeInt(wallet)
        parcel.writeString(walletMoney)
        parcel.writeString(callDuration)
        parcel.writeInt(callConnectRate)
        parcel.writeInt(postCount)
        parcel.writeInt(friendCount)
        parcel.writeString(tips)
        parcel.writeString(policyPage)
        parcel.writeString(makeMoneyPage)
        parcel.writeString(staffGrade)
        parcel.writeString(avgVideoCallDuration)
        parcel.writeInt(photo_audit_status)
        // A Boolean is written as byte 1 or 0. The constructor turns any nonzero byte into true,
        // so true comes back as true and false as false.
        parcel.writeByte(if (do_not_disturb) 1 else 0)
        parcel.writeString(whats_app)
        parcel.writeInt(what_app_apply_state)
        parcel.writeString(whats_app_min_to_max)
        parcel.writeString(level_rules_img_url)
        parcel.writeInt(withdraw_logic)
        parcel.writeString(withdraw_account)
        parcel.writeInt(withdraw_account_type)
        // writeParcelable writes the object's class name and then its data, or only a null marker
        // when videoshow is null. readParcelable returns null for that marker, so nullable nested
        // fields come back as null.
        parcel.writeParcelable(videoshow, flags)
        // writeTypedList writes -1 for a null list, or else the size followed by each element.
        // createTypedArrayList returns null for -1, so a null list stays null and an empty list
        // returns as an empty ArrayList.
        parcel.writeTypedList(videos)
        parcel.writeTypedList(heads)
        parcel.writeTypedList(photos)
        parcel.writeString(admin_whats_app)
        parcel.writeParcelable(ai_video_rule, flags)
        parcel.writeParcelable(video_show_rule, flags)
        parcel.writeParcelable(sexy_video_show_rule, flags)
        parcel.writeParcelable(anchor_rule, flags)
        parcel.writeParcelable(level_rule, flags)
        parcel.writeString(team_name)
        parcel.writeParcelable(auto_chat_text, flags)
        parcel.writeParcelable(auto_chat_img, flags)
        parcel.writeParcelable(user_upload, flags)
        parcel.writeParcelable(user_connection_rate, flags)
        parcel.writeParcelable(user_call_duration, flags)
        // The flag byte comes before its matching rule, and the constructor reads them in that
        // same flag-then-rule order.
        parcel.writeByte(if (is_study_beginner_tutorial_rule) 1 else 0)
        parcel.writeParcelable(beginner_tutorial_rule, flags)
        parcel.writeByte(if (is_study_working_standard_rule) 1 else 0)
        parcel.writeParcelable(working_standard_rule, flags)
        // match_call is written between working_standard_rule and cover_video_rule, and the
        // constructor reads its byte at that same point.
        parcel.writeByte(if (match_call) 1 else 0)
        parcel.writeParcelable(cover_video_rule, flags)
        parcel.writeTypedList(cover_video)
        parcel.writeParcelable(avatar_rule, flags)
        parcel.writeParcelable(sexy_avatar_rule, flags)
        parcel.writeParcelable(photo_rule, flags)
        parcel.writeParcelable(sexy_photo_rule, flags)
        parcel.writeParcelable(sexy_cover_video_rule, flags)
        parcel.writeParcelable(sexy_ai_video_rule, flags)
        parcel.writeParcelable(auto_chat_rule, flags)
        parcel.writeParcelable(share, flags)
        parcel.writeTypedList(videoshows)
        // Both durations are Long values written with writeLong, so they must be read with
        // readLong. Reading them as Int would take four bytes each and misalign every later field.
        parcel.writeLong(today_online_duration)
        parcel.writeLong(this_month_online_duration)
        parcel.writeString(account_number)
        parcel.writeString(account_password)
        parcel.writeByte(if (enable_live) 1 else 0)
        parcel.writeParcelable(group_sent, flags)
        parcel.writeInt(good_rate)
        parcel.writeInt(bad_rate)
        parcel.writeParcelable(level_profile, flags)
        parcel.writeParcelable(car, flags)
        // This is the last value written, so a new property added here must also become the last
        // read in the constructor.
        parcel.writeString(broadcast_channel)
    }

    // Returning 0 declares no special contents such as file descriptors. Nested objects are not
    // checked here.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up by
    // reflection when it rebuilds the object from a Parcel.
    companion object CREATOR : Parcelable.Creator<AnchorIncome> {
        /**
         * The parcel must be positioned at the start of the data written by writeToParcel, because
         * the constructor reads from the current position onward.
         */
        override fun createFromParcel(parcel: Parcel): AnchorIncome {
            return AnchorIncome(parcel)
        }

        /**
         * newArray returns an array of nulls of the requested size, so a size of 0 gives an empty
         * array.
         */
        override fun newArray(size: Int): Array<AnchorIncome?> {
            return arrayOfNulls(size)
        }
    }
}
