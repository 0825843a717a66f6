/*
 * Maps level numbers and letter grades to drawable or string resource IDs for badges and labels.
 * Each function is a `when` on a nullable receiver. A null or unmatched value goes to the `else`
 * branch, which holds that set's last tier. The ranges are therefore closed at one end only.
 */
package com.selvavo.app.helper

import com.umanch.andzdq.R

/**
 * Values 0 to 9 get their own icon. Null, negatives and anything above 9 all show ic_lv_svip; for
 * example, 12 gives ic_lv_svip.
 */
fun Int?.getLvIconResId() = when (this) {
    0 -> R.drawable.ic_lv0
    1 -> R.drawable.ic_lv1
    2 -> R.drawable.ic_lv2
    3 -> R.drawable.ic_lv3
    4 -> R.drawable.ic_lv4
    5 -> R.drawable.ic_lv5
    6 -> R.drawable.ic_lv6
    7 -> R.drawable.ic_lv7
    8 -> R.drawable.ic_lv8
    9 -> R.drawable.ic_lv9
    else -> R.drawable.ic_lv_svip
}

/**
 * Levels 1 to 5 get their own icon. Null, 0 and 6 or above all share icon_user_cp_level_6.
 */
fun Int?.getCpLevel() = when (this) {
    1 -> R.drawable.icon_user_cp_level_1
    2 -> R.drawable.icon_user_cp_level_2
    3 -> R.drawable.icon_user_cp_level_3
    4 -> R.drawable.icon_user_cp_level_4
    5 -> R.drawable.icon_user_cp_level_5
    else -> R.drawable.icon_user_cp_level_6
}


/**
 * Uses the same ranges as getCpLevel, but draws from the _v2 drawable set.
 */
fun Int?.getCpLevelV2() = when (this) {
    1 -> R.drawable.ic_cp_lv1_v2
    2 -> R.drawable.ic_cp_lv2_v2
    3 -> R.drawable.ic_cp_lv3_v2
    4 -> R.drawable.ic_cp_lv4_v2
    5 -> R.drawable.ic_cp_lv5_v2
    else -> R.drawable.ic_cp_lv6_v2
}



/**
 * The match is exact and case-sensitive, so "a", "" or null all give the C badge.
 */
fun String?.getPartyLevelId() = when (this) {
    "A" -> R.drawable.ic_level_party_a
    "B" -> R.drawable.ic_level_party_b
    else -> R.drawable.ic_level_party_c
}

fun String?.getLiveLevelId() = when (this) {
    "A" -> R.drawable.ic_level_live_a
    "B" -> R.drawable.ic_level_live_b
    else -> R.drawable.ic_level_live_c
}

/**
 * "S" to "E" map one to one. Any other string, including lowercase letters and null, shows F.
 */
fun String?.getGradeResId() = when (this) {
    "S" -> R.drawable.ic_level_s
    "A" -> R.drawable.ic_level_a
    "B" -> R.drawable.ic_level_b
    "C" -> R.drawable.ic_level_c
    "D" -> R.drawable.ic_level_d
    "E" -> R.drawable.ic_level_e
    else -> R.drawable.ic_level_f
}

fun Int?.getFamilyLevel() = when (this) {
    1 -> R.drawable.ic_family_level_1_icon
    2 -> R.drawable.ic_family_level_2_icon
    3 -> R.drawable.ic_family_level_3_icon
    else -> R.drawable.ic_family_level_4_icon
}

/**
 * Uses the same thresholds as getFamilyLevel, so an icon and its name stay paired: 0, null or 5
 * give diamond for both.
 */
fun Int?.getFamilyLevelName() = when (this) {
    1 -> R.string.silver_family
    2 -> R.string.gold_family
    3 -> R.string.platinum_family
    else -> R.string.diamond_family
}
