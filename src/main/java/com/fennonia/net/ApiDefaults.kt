/*
 * Each function forwards to one Api suspend call, directly or through another function here, and
 * returns its result unchanged. It only fills in defaults, renames arguments or puts them in
 * order. Paged calls default size to SIZE and sometimes page to 1, and left-out values become null
 * or 0. Where an extension and a plain-argument function would share a JVM signature, JvmName
 * keeps them apart.
 */
package com.fennonia.net

import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.LiveBean

/**
 * The Api calls written with default arguments, under the names and argument names their callers
 * use. Lists take pages of 20 unless a size is given. The forms taking the Api first are for
 * callers that pass it as a plain argument.
 */
private const val SIZE = 20

/**
 * action goes in as type and roomId as liveId; playlist, volume and pos are sent as 0.
 */
suspend fun Api.actLiveMusic(id: Int?, roomId: Int?, action: Int) = actLiveMusicWithDefaults(id, roomId, action)
suspend fun Api.actLiveMusicWithDefaults(id: Int? = null, liveId: Int? = null, type: Int = 0, playlist: Int = 0, volume: Int = 0, pos: Int = 0) =
    actLiveMusic(id, liveId, type, playlist, volume, pos)

/**
 * seat stays null unless given, and video defaults to 0.
 */
suspend fun Api.actTalkRoomWithDefaults(actType: Int? = null, liveId: Int? = null, seat: Int? = null, video: Int = 0) =
    actTalkRoom(actType, liveId, seat, video)

/**
 * page starts at 1 unless given.
 */
suspend fun getAnchorWithdrawRecordWithDefaults(api: Api, page: Int = 1, size: Int = SIZE) = api.getAnchorWithdrawRecord(page, size)

suspend fun Api.getBlocklistWithDefaults(page: Int, liveId: Int? = null, size: Int = SIZE) = getBlocklist(page, liveId, size)
/**
 * This form has no size parameter and always asks for pages of 20.
 */
suspend fun getBlocklistWithDefaults(api: Api, page: Int, liveId: Int? = null) = api.getBlocklist(page, liveId, SIZE)

suspend fun Api.getCallerDataWithDefaults(page: Int, size: Int = SIZE) = getCallerData(page, size)

/**
 * type may be null, and page defaults to 1.
 */
suspend fun Api.getCpRankWithDefaults(type: Int?, page: Int = 1, size: Int = SIZE) = getCpRank(type, page, size)

suspend fun Api.getFamilyListWithDefaults(page: Int, size: Int = SIZE) = getFamilyList(page, size)

suspend fun Api.getFamilyMemberWithDefaults(familyId: Int?, page: Int, size: Int = SIZE) = getFamilyMember(familyId, page, size)

/**
 * Not paged by number: only id and size are sent.
 */
suspend fun Api.getFandomAlbumWithDefaults(id: String?, size: Int = SIZE) = getFandomAlbum(id, size)

suspend fun Api.getFandomListWithDefaults(page: Int, size: Int = SIZE) = getFandomList(page, size)

/**
 * getFollowersListWithDefaults below makes the same call.
 */
suspend fun Api.getFollowerListWithDefaults(page: Int, size: Int = SIZE) = getFollowerList(page, size)

/** The followers list: Api names it getFollowerList. */
suspend fun Api.getFollowersListWithDefaults(page: Int, size: Int = SIZE) = getFollowerList(page, size)

suspend fun Api.getFollowingListWithDefaults(page: Int, size: Int = SIZE) = getFollowingList(page, size)

/**
 * commentId defaults to 0 and page to 1.
 */
suspend fun Api.getGardenCommentListWithDefaults(gardenId: Int, commentId: Int = 0, page: Int = 1, size: Int = SIZE) =
    getGardenCommentList(gardenId, commentId, page, size)

/**
 * Not paged: originId is null and originType 0 unless given.
 */
suspend fun Api.getGiftListWithDefaults(pos: Int, originId: String? = null, originType: Int = 0) = getGiftList(pos, originId, originType)

suspend fun Api.getGiftRecordWithDefaults(type: Int, page: Int, size: Int = SIZE) = getGiftRecord(type, page, size)

suspend fun Api.getGirlsListWithDefaults(page: Int, size: Int = SIZE) = getGirlsList(page, size)

suspend fun Api.getGroupMemberWithDefaults(groupId: String?, page: Int, size: Int = SIZE) = getGroupMember(groupId, page, size)

suspend fun Api.getGroupNotifyListWithDefaults(groupId: String?, page: Int, size: Int = SIZE) = getGroupNotifyList(groupId, page, size)

suspend fun Api.getHostListWithDefaults(page: Int, size: Int = SIZE) = getHostList(page, size)

suspend fun Api.getImMediaListWithDefaults(page: Int, size: Int = SIZE) = getImMediaList(page, size)

suspend fun Api.getInteractionListWithDefaults(page: Int, size: Int = SIZE) = getInteractionList(page, size)

suspend fun Api.getLinkBlocklistWithDefaults(type: Int, page: Int, size: Int = SIZE) = getLinkBlocklist(type, page, size)

/** type is the list's form, pos the kind of user, content the search text. */
suspend fun Api.getLinkUserListWithDefaults(type: Int, pos: Int = 0, content: String? = null, page: Int = 1, size: Int = SIZE) =
    getLinkUserList(type, pos, content, page, size)
/**
 * This plain form sends no search text (content stays null) and always uses size 20.
 */
suspend fun getLinkUserListWithDefaults(api: Api, type: Int, pos: Int, page: Int = 1) = api.getLinkUserListWithDefaults(type, pos, page = page)

suspend fun Api.getLiveMusicListWithDefaults(type: Int, page: Int, size: Int = SIZE) = getLiveMusicList(type, page, size)

/**
 * Every argument has a default: type 1, p 1 and size 20.
 */
suspend fun Api.getLiveRoomWithDefaults(type: Int = 1, p: Int = 1, size: Int = SIZE) = getLiveRoom(type, p, size)

/**
 * userId stays null unless given.
 */
suspend fun Api.getLiveStatusWithDefaults(groupId: String?, userId: String? = null) = getLiveStatus(groupId, userId)

/**
 * The Api comes first as a plain argument, and size defaults to 20.
 */
suspend fun getMatchRecordWithDefaults(api: Api, page: Int, size: Int = SIZE) = api.getMatchRecord(page, size)

/** Replies after a comment id: start (or page, as the paging source names it) is that id. */
suspend fun Api.getMomentCommentWithDefaults(id: Int? = null, postId: Int? = null, start: Int? = null, page: Int? = start, size: Int = SIZE) =
    getMomentComment(id, postId, page, size)

/**
 * userId and tag are null unless given, and size is passed last.
 */
suspend fun Api.getMomentListWithDefaults(page: Int, type: Int, userId: Int? = null, tag: Int? = null, size: Int = SIZE) =
    getMomentList(page, type, userId, tag, size)

suspend fun Api.getPkRecordListWithDefaults(roundId: Int?, page: Int, size: Int = SIZE) = getPkRecordList(roundId, page, size)

suspend fun Api.getPropBackpackWithDefaults(page: Int, size: Int = SIZE) = getPropBackpack(page, size)

/** The room's admins, a page at a time (Api.getLiveAdminList). */
suspend fun getRoomAdminPageWithDefaults(api: Api, roomId: Int?, page: Int, size: Int = SIZE) = api.getLiveAdminList(roomId, page, size)

/** pos 1 is the voice room's backpack (the live cover uses 2). */
suspend fun Api.getRoomBackpackListWithDefaults(pos: Int = 1, roomId: Int? = null) = getRoomBackpackList(pos, roomId)

suspend fun Api.getShareUserListWithDefaults(type: Int, page: Int, size: Int = SIZE) = getShareUserList(type, page, size)

suspend fun Api.getSystemMessageWithDefaults(page: Int, size: Int = SIZE) = getSystemMessage(page, size)

/**
 * start and end are passed through as strings; page defaults to 1 and size to 20.
 */
suspend fun getTalkGameBillDataWithDefaults(api: Api, roomId: Int?, start: String?, end: String?, page: Int = 1, size: Int = SIZE) =
    api.getTalkGameBillData(roomId, start, end, page, size)

suspend fun Api.getTalkRoomWithDefaults(type: Int, page: Int, size: Int = SIZE) = getTalkRoom(type, page, size)

suspend fun Api.getTalkSeatConfigWithDefaults(roomId: Int? = null) = getTalkSeatConfig(roomId)

/**
 * lang defaults to an empty string rather than null.
 */
suspend fun Api.getUserHomeWithDefaults(type: Int = 1, page: Int = 1, size: Int = SIZE, lang: String = "") = getUserHome(type, page, size, lang)

/**
 * type defaults to 0.
 */
suspend fun Api.getWallFilterWithDefaults(type: Int = 0) = getWallFilter(type)

suspend fun Api.getWalletDiamondRecordWithDefaults(type: Int, page: Int, size: Int = SIZE) = getWalletDiamondRecord(type, page, size)

suspend fun Api.getWalletRecordWithDefaults(type: Int, page: Int, size: Int = SIZE) = getWalletRecord(type, page, size)

suspend fun getWhoVisitorDataWithDefaults(api: Api, page: Int, size: Int = SIZE) = api.getWhoVisitorData(page, size)

/**
 * Joins (action 1) or leaves (action 2) a room. After the action, type or joinType names the
 * invite marker; given alone, type is the action.
 */
suspend fun Api.joinLiveWithDefaults(liveId: Int?, action: Int, pwd: String? = null, invite: Int = 0, type: Int = invite, joinType: Int = type) =
    joinLive(liveId, action, pwd, joinType)
/**
 * type is sent as the action, with no password and an invite marker of 0. For two arguments Kotlin
 * picks this overload over the defaulted one above, because it needs no default values. In the
 * defaulted form, (5, 1, invite = 2) makes type and joinType 2 and sends joinLive(5, 1, null, 2).
 */
suspend fun Api.joinLiveWithDefaults(liveId: Int?, type: Int) = joinLive(liveId, type, null, 0)
/**
 * JvmName gives this function its own JVM name, since the two-argument extension above maps to the
 * same JVM signature (Api, Int?, Int).
 */
@JvmName("joinLiveWithDefaultsOf")
suspend fun joinLiveWithDefaults(api: Api, liveId: Int?, action: Int) = api.joinLive(liveId, action, null, 0)

/** The voice room's form: type is the room type, safaNum the seat count, backpackId the background. */
suspend fun Api.openRoomLive(type: Int, name: String?, safaNum: Int, backpackId: Int, title: String?) =
    openRoomLiveWithDefaults(type, name, safaNum, backpackId, title)

/** coverId is the room background; Api.openRoomLive has no status field, so status is not sent. */
suspend fun Api.openRoomLiveWithDefaults(
    roomType: Int, name: String? = null, seatNumber: Int = 0, coverId: Int = 0, title: String? = null,
    gold: Int = 0, giftId: Int = 0, propId: Int = 0, goldTitle: String? = null, giftTitle: String? = null,
    propTitle: String? = null, pos: Int = 0, lang: String? = null, language: String? = null, status: Int = 0,
): ApiResponse<LiveBean> = openRoomLive(roomType, name, seatNumber, coverId, title, gold, giftId, propId, goldTitle, giftTitle, propTitle, pos, lang, language)

/** With the pk type and the action; two values are the id and the action alone. */
suspend fun Api.postActionLinkWithDefaults(id: Int?, type: Int?, action: Int, userId: Int? = null) = postActionLink(id, type, action, userId)
/**
 * With two arguments the second is the action, and type and userId are sent as null.
 */
suspend fun Api.postActionLinkWithDefaults(id: Int?, action: Int) = postActionLink(id, null, action, null)
/**
 * JvmName separates this function from the extension above, which has the same JVM signature.
 */
@JvmName("postActionLinkWithDefaultsOf")
suspend fun postActionLinkWithDefaults(api: Api, id: Int?, action: Int) = api.postActionLink(id, null, action, null)

/**
 * roomId stays null unless given.
 */
suspend fun Api.postBlockV2WithDefaults(userId: Int?, roomId: Int? = null) = postBlockV2(userId, roomId)

/**
 * id defaults to 0.
 */
suspend fun postCreateFandomWithDefaults(api: Api, join: Int, level: Int, id: Int = 0) = api.postCreateFandom(join, level, id)

/**
 * Fills the fourth argument, which postEditRoomWithDefaults takes from pwd, with null.
 */
suspend fun Api.postEditRoom(type: Int, value: String?, roomId: Int?) = postEditRoom(type, value, roomId, null)
/**
 * notify defaults to value, so a call that gives only value sends it. An explicit notify replaces
 * it: (2, value = "a", notify = "b") sends "b".
 */
suspend fun Api.postEditRoomWithDefaults(type: Int, value: String? = null, liveId: Int? = null, pwd: String? = null, notify: String? = value) =
    postEditRoom(type, notify, liveId, pwd)

/**
 * pos defaults to 1.
 */
suspend fun Api.postRoomBackpackWithDefaults(id: Int?, type: Int, pos: Int = 1) = postRoomBackpack(id, type, pos)

/**
 * channel stays null unless given.
 */
suspend fun Api.refreshRtcTokenWithDefaults(role: Int, channel: String? = null) = refreshRtcToken(role, channel)

/**
 * type stays null and pos 0 unless given.
 */
suspend fun Api.saveFileUrlWithDefaults(url: String?, type: String? = null, pos: Int = 0) = saveFileUrl(url, type, pos)

/**
 * count defaults to 1 and server to 0.
 */
suspend fun Api.sendGiftWithDefaults(users: String?, giftId: Int?, originId: Int?, originType: Int, count: Int = 1, server: Int = 0) =
    sendGift(users, giftId, originId, originType, count, server)
