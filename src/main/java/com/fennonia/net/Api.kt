/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface. Retrofit builds each
 * request from the verb and relative path in the method's annotation. It places every argument as
 * a query parameter, form field, path segment, JSON body or multipart part according to that
 * argument's annotation. Every method is a suspend function: it waits for the reply, and the
 * converter decodes the reply into an ApiResponse wrapping the typed payload, or Any where no
 * payload model is bound. The methods share no state and impose no call order. Paths without a
 * leading slash resolve against the base URL, while those starting with "/" resolve against the
 * host root.
 */
package com.fennonia.net

import com.fennonia.net.body.AccountBody
import com.fennonia.net.body.AnchorMediaBody
import com.fennonia.net.body.ApplyAnchorBody
import com.fennonia.net.body.CallBody
import com.fennonia.net.body.CallChannelBody
import com.fennonia.net.body.DispatchBody
import com.fennonia.net.body.DispatchHangUpBody
import com.fennonia.net.body.EditBody
import com.fennonia.net.body.FcmBody
import com.fennonia.net.body.FeedbackBody
import com.fennonia.net.body.FriendBody
import com.fennonia.net.body.GardenBody
import com.fennonia.net.body.GardenCommentBody
import com.fennonia.net.body.GroupInviteBody
import com.fennonia.net.body.GroupManagerBody
import com.fennonia.net.body.IdBody
import com.fennonia.net.body.MatchBody
import com.fennonia.net.body.NotificationBody
import com.fennonia.net.body.PhoneLoginBody
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.body.ReportBody
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.body.VideoFaceBody
import com.fennonia.net.response.AdVideo
import com.fennonia.net.response.AgoraChannel
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.AnchorBan
import com.fennonia.net.response.AnchorCenter
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.AnchorMedia
import com.fennonia.net.response.AnchorWork
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.AutoInfo
import com.fennonia.net.response.Badge
import com.fennonia.net.response.Banner
import com.fennonia.net.response.BannerList
import com.fennonia.net.response.BuyCar
import com.fennonia.net.response.BuyProp
import com.fennonia.net.response.CallPing
import com.fennonia.net.response.CallState
import com.fennonia.net.response.Car
import com.fennonia.net.response.CountryLetter
import com.fennonia.net.response.CpData
import com.fennonia.net.response.Customer
import com.fennonia.net.response.DynamicGroup
import com.fennonia.net.response.Emoji
import com.fennonia.net.response.Evaluate
import com.fennonia.net.response.FamilyDetails
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.FamilyMembers
import com.fennonia.net.response.FandomAlbum
import com.fennonia.net.response.GameList
import com.fennonia.net.response.Garden
import com.fennonia.net.response.GardenComment
import com.fennonia.net.response.GardenDetails
import com.fennonia.net.response.GardenLabelData
import com.fennonia.net.response.Gift
import com.fennonia.net.response.GiftGroup
import com.fennonia.net.response.GiftRank
import com.fennonia.net.response.GiftRecord
import com.fennonia.net.response.GiftWall
import com.fennonia.net.response.Girls
import com.fennonia.net.response.GirlsInvite
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.GroupNotify
import com.fennonia.net.response.Guide
import com.fennonia.net.response.GuideReview
import com.fennonia.net.response.GuideWithdraw
import com.fennonia.net.response.HostUser
import com.fennonia.net.response.ImCheck
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.Interaction
import com.fennonia.net.response.Label
import com.fennonia.net.response.LevelBenefits
import com.fennonia.net.response.LinkInvite
import com.fennonia.net.response.LinkUser
import com.fennonia.net.response.ListData
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveEnd
import com.fennonia.net.response.LiveIncome
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.LiveStatus
import com.fennonia.net.response.Login
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.MatchJoin
import com.fennonia.net.response.MatchRecord
import com.fennonia.net.response.Media
import com.fennonia.net.response.MediaVideo
import com.fennonia.net.response.Member
import com.fennonia.net.response.MessageStore
import com.fennonia.net.response.MomentComment
import com.fennonia.net.response.PKRankUser
import com.fennonia.net.response.Personal
import com.fennonia.net.response.PkRecord
import com.fennonia.net.response.Prop
import com.fennonia.net.response.Response
import com.fennonia.net.response.RoomBackpack
import com.fennonia.net.response.Share
import com.fennonia.net.response.ShareUser
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.SystemMessage
import com.fennonia.net.response.TalkConfig
import com.fennonia.net.response.TalkGameBillData
import com.fennonia.net.response.TalkGameData
import com.fennonia.net.response.TalkRes
import com.fennonia.net.response.TalkSeat
import com.fennonia.net.response.Task
import com.fennonia.net.response.TextData
import com.fennonia.net.response.UpdateApp
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.UserHome
import com.fennonia.net.response.Visitor
import com.fennonia.net.response.WallFilter
import com.fennonia.net.response.WalletConfig
import com.fennonia.net.response.WalletRecord
import com.fennonia.net.response.WithdrawRecord

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this interface through a runtime proxy that reads the annotations on each
 * call. Because every member is suspend, callers must be inside a coroutine. With Retrofit's
 * suspend support, a non-2xx status surfaces as an HttpException instead of a decoded ApiResponse.
 * Several paths are reused by more than one method, and the verb, the parameters or the payload
 * type tell those methods apart.
 */
interface Api {

    @FormUrlEncoded
    @POST("ums/live/actionmusic")
    suspend fun actLiveMusic(
        @Field("id") id: Int?,
        @Field("room_id") roomId: Int?,
        @Field("action") action: Int,
        @Field("playlist") playlist: Int,
        @Field("volume") volume: Int,
        @Field("pos") pos: Int,
    ): ApiResponse<Any>

    /**
     * seat defaults to null and is then omitted, while video defaults to 0 and is always sent.
     * Query values follow declaration order, so actTalkRoom(1, 42) requests
     * ums/live/chatroom/action?action=1&room_id=42&video=0.
     */
    @GET("ums/live/chatroom/action")
    suspend fun actTalkRoom(
        @Query("action") action: Int?,
        @Query("room_id") roomId: Int?,
        @Query("seat") seat: Int? = null,
        @Query("video") video: Int = 0,
    ): ApiResponse<TalkRes>

    @POST("ums/group/mute")
    suspend fun actionGroupMute(@Body body: GroupManagerBody?): ApiResponse<Response>

    /**
     * mic is non-null, so it is always present in the query string, while a null id or roomId is
     * left out.
     */
    @GET("ums/live/link/mic")
    suspend fun actionLinkMic(
        @Query("id") id: Int?,
        @Query("room_id") roomId: Int?,
        @Query("mic") mic: Int,
    ): ApiResponse<Response>

    /**
     * Both fields are nullable and each is skipped when null. The payload is untyped, so only the
     * ApiResponse wrapper carries checkable data.
     */
    @FormUrlEncoded
    @POST("oms/props/action")
    suspend fun actionProp(@Field("id") id: Int?, @Field("action") action: Int?): ApiResponse<Any>


    /**
     * POSTs to ums/live/admin, the same path that getLiveAdminList reads with GET. The HTTP verb
     * alone separates adding an admin from listing admins.
     */
    @FormUrlEncoded
    @POST("ums/live/admin")
    suspend fun addRoomAdmin(@Field("user_id") userId: Int?, @Field("room_id") roomId: Int?): ApiResponse<Response>

    /**
     * Sends the call channel as a JSON body and decodes the reply into CallPing, the same payload
     * type keepCall returns. A null body makes Retrofit throw before sending.
     */
    @POST("oms/call/accept")
    suspend fun answerCall(@Body body: CallChannelBody?): ApiResponse<CallPing>

    /**id:商品id
     * present_user 送给谁
     ***/
    @FormUrlEncoded
    @POST("oms/props/store/purchase")
    suspend fun buyCar(@Field("id") id: Int?, @Field("present_user") presentUser: Int?): ApiResponse<BuyCar>

    /**
     * Hits the same purchase path as buyCar but adds duration, auto_renew and take_on, and decodes
     * into BuyProp instead of BuyCar. autoRenew and takeOn default to null and are then omitted.
     * As a result, buyProp(id, user, null) sends exactly the fields buyCar sends.
     */
    @FormUrlEncoded
    @POST("oms/props/store/purchase")
    suspend fun buyProp(
        @Field("id") id: Int?,//道具id
        @Field("present_user") presentUser: Int?,//赠送用户id
        @Field("duration") duration: Long?,
        @Field("auto_renew") autoRenew: Int? = null,
        @Field("take_on") takeOn: Int? = null,
    ): ApiResponse<BuyProp>

    /**
     * The user id is a String here, while many other endpoints in this interface take it as Int.
     * Callers must convert to whichever form each method declares.
     */
    @GET("ums/user/checkchat")
    suspend fun checkImChat(@Query("user_id") userId: String?): ApiResponse<ImCheck>

    @POST("ums/live/close")
    suspend fun closeLive(
        @Query("id") id: Int?,
        @Query("reason") reason: String?,
    ): ApiResponse<LiveEnd>

    /**
     * The id is non-null, so the form always carries exactly one id field.
     */
    @FormUrlEncoded
    @POST("ums/staff/deladvideo")
    suspend fun deleteAdVideo(@Field("id") id: Int): ApiResponse<Response>

    /**
     * Uses the HTTP DELETE verb with the id in the query string rather than in the path. A null id
     * yields a bare ums/delbbs request.
     */
    @DELETE("ums/delbbs")
    suspend fun deleteGarden(@Query("id") id: Int?): ApiResponse<Response>

    /**
     * A POST whose only argument is a query parameter, so the request carries no form body.
     */
    @POST("ums/live/delmusic")
    suspend fun deleteLiveMusic(@Query("id") id: Int): ApiResponse<Any>

    /**
     * Deletion goes through a GET with the id in the query string. The path sits beside
     * ums/user/albumAdd and ums/user/albumList, used by postMediaVideo and getImMediaList.
     */
    @GET("ums/user/albumDel")
    suspend fun deleteMediaVideo(@Query("id") id: Int?): ApiResponse<Response>

    /**
     * Retrofit substitutes the id into the path, so 15 becomes DELETE ums/messagestore/15. A null
     * id makes Retrofit throw IllegalArgumentException, because path values must not be null. The
     * same base path is read by getMessageList and written by postMessage.
     */
    @DELETE("ums/messagestore/{id}")
    suspend fun deleteMessage(@Path("id") id: Int?): ApiResponse<Response>

    /**
     * The Kotlin parameter is named postId but is sent under the form key id.
     */
    @FormUrlEncoded
    @POST("ums/post/delete")
    suspend fun deleteMoment(@Field("id") postId: Int?): ApiResponse<Any>

    /**
     * seatNumber is a non-null Int and is always sent. name, join and title are nullable and each
     * is dropped when null, so only the non-null settings reach the server.
     */
    @FormUrlEncoded
    @POST("ums/live/update")
    suspend fun editTalkRoom(
        @Field("room_id") roomId: Int?,
        @Field("name") name: String?,
        @Field("seat_number") seatNumber: Int,
        @Field("join") join: Int?,
        @Field("title") title: String?,
    ): ApiResponse<Any>

    /**
     * 家族成员操作
     * @param familyId 家族ID
     * @param userId 用户ID
     */
    @GET("/ums/family/action")
    suspend fun familyAction(
        @Query("family_id") familyId: Int?,
        @Query("action") action: Int,
        @Query("user_id") userId: String?
    ): ApiResponse<Any>

    /**
     * 邀请成员加入家族
     * @param familyId 家族ID
     * @param userIds 被邀请的用户id
     */
    @GET("/ums/family/inviteuser")
    suspend fun familyInviteUser(
        @Query("family_id") familyId: Int?,
        @Query("user_ids") userIds: String
    ): ApiResponse<Any>


    /**
     * A POST with the id as a query parameter. The reply is decoded as a single LiveMusic.
     */
    @POST("ums/live/favoritesmusic")
    suspend fun favLiveMusic(@Query("id") id: Int): ApiResponse<LiveMusic>

    /**
     * No parameters; the whole request is the fixed path.
     */
    @GET("ums/staff/advideolist")
    suspend fun getAdVideoData(): ApiResponse<AdVideo>

    @GET("ums/user/agorachannel")
    suspend fun getAgoraChannel(): ApiResponse<AgoraChannel>

    /**
     * Reads the ban info for the current session, since no user id is sent.
     */
    @GET("ums/staff/info")
    suspend fun getAnchorBanInfo(): ApiResponse<AnchorBan>

    @GET("ums/staff/center")
    suspend fun getAnchorCenter(): ApiResponse<AnchorCenter>

    @GET("ums/staff/anchorinfo")
    suspend fun getAnchorData(): ApiResponse<AnchorData>

    /**
     * Both page and size are required here, unlike list calls elsewhere that default size to 20.
     */
    @GET("ums/staff/appgetwithdrawlog")
    suspend fun getAnchorWithdrawRecord(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<WithdrawRecord>>

    @GET("ums/staff/studio")
    suspend fun getAnchorWork(): ApiResponse<AnchorWork>

    /**
     * The payload is an UpdateApp object. This call only fetches it and does not act on it.
     */
    @GET("sys/package/newestpackage")
    suspend fun getApkUpdate(): ApiResponse<UpdateApp>

    /**
     * The payload is a bare list of strings rather than a ListData wrapper.
     */
    @GET("sys/resource/static")
    suspend fun getAppRes(): ApiResponse<List<String>>

    /**
     * A null userId is omitted, leaving the request without a user_id query value.
     */
    @GET("ums/staff/applyinfo")
    suspend fun getApplyAnchorInfo(@Query("user_id") userId: Int?): ApiResponse<AnchorApply>

    /**
     * Group ids are Strings here, but searchGroupMember, searchMember, removeGroupMember and
     * getGroupMemberFriend take them as Int. Callers holding one form must convert for the other.
     */
    @GET("ums/group/aitelist")
    suspend fun getAtGroupMember(@Query("group_id") groupId: String?): ApiResponse<ListData<Member>>

    @GET("ums/auto/my")
    suspend fun getAutoInfo(): ApiResponse<AutoInfo>

    /**
     * Unlike most paged calls, this one returns a plain List rather than ListData. A null userId
     * is left out of the query.
     */
    @GET("oms/props/badge")
    suspend fun getBadgeList(
        @Query("user_id") userId: String?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<Badge>>

    /**
     * pos is a required Int, so every request carries a pos value.
     */
    @GET("ums/banner")
    suspend fun getBannerList(@Query("pos") pos: Int): ApiResponse<ListData<Banner>>

    /**
     * The query order is page, room_id, size. A null roomId is omitted, which leaves only page and
     * size.
     */
    @GET("ums/user/blocklist")
    suspend fun getBlocklist(
        @Query("page") page: Int, @Query("room_id") roomId: Int?, @Query("size") size: Int,
    ): ApiResponse<ListData<SimpleUser>>

    /**
     * The channel is a String query value and is dropped when null.
     */
    @GET("oms/callinfo")
    suspend fun getCallState(@Query("channel") channel: String?): ApiResponse<CallState>

    /* 视讯来电者列表 */
    @GET("oms/call/mycallers")
    suspend fun getCallerData(@Query("page") page: Int, @Query("size") size: Int): ApiResponse<ListData<Visitor>>

    @Deprecated("使用新版本道具商城")
    @GET("oms/props/store")
    suspend fun getCarMallList(@Query("type") type: Int?): ApiResponse<List<Car>>

    /**
     * Same path as getPropMyList. This variant accepts a nullable type and decodes each item as
     * Car instead of Prop.
     */
    @GET("oms/props/my")
    suspend fun getCarMyList(@Query("type") type: Int?): ApiResponse<List<Car>>

    /**
     * filter is a free String passed through as a query value. The reply is the same
     * UserContribute list type that getRank returns.
     */
    @GET("ums/live/rankmembers")
    suspend fun getContributeList(
        @Query("room_id") roomId: Int?, @Query("filter") filter: String?,
    ): ApiResponse<ListData<UserContribute>>

    @GET("sys/country/codes_by_letter")
    suspend fun getCountry(): ApiResponse<ListData<CountryLetter>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segments
     * in the base URL are discarded for this call. The same applies to the other methods whose
     * path starts with "/".
     */
    @GET("/ums/user/cprelation")
    suspend fun getCpLation(
        @Query("user_id") userId: Int?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<CpData>>

    /**
     * Also rooted at the host because of the leading slash. It returns the same CpData list type
     * as getCpLation but keys the request on type instead of user_id.
     */
    @GET("/ums/user/cprank")
    suspend fun getCpRank(
        @Query("type") type: Int?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<CpData>>

    /*联系客服*/
    @GET("ums/user/customercontact")
    suspend fun getCustomerContact(): ApiResponse<Customer>

    /**
     * The payload is a plain List with no paging parameters.
     */
    @GET("ums/chat/emojis")
    suspend fun getEmojiList(): ApiResponse<List<Emoji>>

    /**
     * size defaults to 20, so getEvaluateList(1, 2) sends review=1&page=2&size=20.
     */
    @GET("ums/call/comments")
    suspend fun getEvaluateList(
        @Query("review") review: Int, @Query("page") page: Int, @Query("size") size: Int = 20,
    ): ApiResponse<ListData<Evaluate>>

    /**
     * 获取家族信息
     */
    @GET("/ums/family/info")
    suspend fun getFamilyInfo(@Query("family_id") familyId: Int): ApiResponse<FamilyDetails>

    /**
     * 家族列表
     */
    @GET("/ums/family/list")
    suspend fun getFamilyList(
        @Query("page") page: Int, @Query("size") size: Int
    ): ApiResponse<ListData<FamilyInfo>>

    /**
     * 家族成员列表
     */
    @GET("/ums/family/mem")
    suspend fun getFamilyMember(
        @Query("family_id") familyId: Int?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<FamilyMembers>>

    /**
     * Takes only a size and no page, so each request returns at most a single slice of media for
     * the album id.
     */
    @GET("ums/group/album/media")
    suspend fun getFandomAlbum(
        @Query("id") id: String?, @Query("size") size: Int,
    ): ApiResponse<List<Media>>

    /**
     * The album list id is a String query value, paged by page and size.
     */
    @GET("ums/group/albums")
    suspend fun getFandomAlbumList(
        @Query("id") id: String?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<FandomAlbum>>

    /**
     * The Kotlin parameter is groupId, but it is sent under the query key id. getGroupDetails
     * sends group_id for the same GroupData payload type.
     */
    @GET("ums/group/fandom")
    suspend fun getFandomDetails(@Query("id") groupId: String?): ApiResponse<GroupData>

    /**
     * Returns a plain List of GroupData and not a ListData wrapper.
     */
    @GET("ums/group/list")
    suspend fun getFandomList(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<GroupData>>


    /**
     * size defaults to 20, so getFollowerList(2) requests page=2&size=20.
     */
    @GET("ums/user/followerlist")
    suspend fun getFollowerList(
        @Query("page") page: Int, @Query("size") size: Int = 20,
    ): ApiResponse<ListData<Personal>>

    /**
     * Mirrors getFollowerList with a different path and the same 20-item default size.
     */
    @GET("ums/user/followlist")
    suspend fun getFollowingList(
        @Query("page") page: Int, @Query("size") size: Int = 20,
    ): ApiResponse<ListData<Personal>>

    /**
     * Lives under the v2 prefix. roomId is nullable and omitted when null, while pos is always
     * sent.
     */
    @GET("v2/ums/live/gamelist")
    suspend fun getGameList(
        @Query("room_id") roomId: Int?,
        @Query("pos") pos: Int
    ): ApiResponse<List<GameList>>

    /**
     * Every parameter except size is a required Int, so commentId is always present in the query.
     */
    @GET("ums/bbscommemts")
    suspend fun getGardenCommentList(
        @Query("id") gardenId: Int,
        @Query("comment_id") commentId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int = 20,
    ): ApiResponse<ListData<GardenComment>>

    /**
     * anonymous is a required Int query value. The reply is a single GardenDetails object rather
     * than a paged list wrapper.
     */
    @GET("ums/user/bbslist")
    suspend fun getGardenDetails(
        @Query("user_id") userId: Int,
        @Query("anonymous") anonymous: Int,
        @Query("page") page: Int,
        @Query("size") size: Int = 20,
    ): ApiResponse<GardenDetails>

    /**
     * pub is a required Int and the only query value.
     */
    @GET("ums/bbstags")
    suspend fun getGardenLabel(@Query("pub") pub: Int): ApiResponse<GardenLabelData>

    /**
     * size defaults to 20. Each item decodes as Garden, the same type getMomentDetails returns.
     */
    @GET("ums/bbslist")
    suspend fun getGardenList(
        @Query("tag") tag: Int,
        @Query("page") page: Int,
        @Query("size") size: Int = 20,
    ): ApiResponse<ListData<Garden>>

    /**
     * Takes the same three query values as getGiftList but uses the v2 path and groups the gifts
     * into GiftGroup items.
     */
    @GET("v2/oms/gifts")
    suspend fun getGiftGroup(
        @Query("pos") pos: Int,
        @Query("origin_id") originId: String?,
        @Query("origin_type") originType: Int,
    ): ApiResponse<ListData<GiftGroup>>

    /**
     * Flat counterpart of getGiftGroup, decoding each item as a single Gift. A null originId is
     * omitted.
     */
    @GET("oms/gifts")
    suspend fun getGiftList(
        @Query("pos") pos: Int,
        @Query("origin_id") originId: String?,
        @Query("origin_type") originType: Int,
    ): ApiResponse<ListData<Gift>>

    /**
     * filter is the only query value and is dropped when null.
     */
    @GET("ums/giftranking")
    suspend fun getGiftRank(@Query("filter") filter: String?): ApiResponse<ListData<GiftRank>>

    /**
     * type, page and size are all required Ints.
     */
    @GET("oms/gift/records")
    suspend fun getGiftRecord(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<GiftRecord>>

    /**
     * The user id is a String and the reply is a plain List of GiftWall entries.
     */
    @GET("ums/user/giftcount")
    suspend fun getGiftWall(@Query("user_id") userId: String?): ApiResponse<List<GiftWall>>

    /**
     * Paged by page and size and returned as a plain List.
     */
    @GET("ums/staff/girls")
    suspend fun getGirlsList(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<Girls>>

    /**
     * Sends group_id. getFandomDetails sends id for the same GroupData type, and getGroupInfo
     * reads a different path into that type too.
     */
    @GET("ums/group/detail")
    suspend fun getGroupDetails(@Query("group_id") groupId: String?): ApiResponse<GroupData>

    /**获取群简介*/
    @GET("ums/group/improfile")
    suspend fun getGroupInfo(@Query("group_id") groupId: String?): ApiResponse<GroupData>

    /**
     * The group id is a String here, while removeGroupMember and the search calls take Int.
     */
    @GET("ums/group/memberlist")
    suspend fun getGroupMember(
        @Query("group_id") groupId: String?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<Member>>

    @GET("ums/group/friends")
    @Deprecated("已移除好友功能")
    suspend fun getGroupMemberFriend(@Query("group_id") groupId: Int): ApiResponse<ListData<Member>>

    /**
     * Paged announcements returned as a plain List.
     */
    @GET("ums/group/announcement")
    suspend fun getGroupNotifyList(
        @Query("group_id") groupId: String?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<GroupNotify>>

    /**
     * Takes no parameters. Its counterpart postGroupSendResult reports results under the
     * ums/groupsent prefix.
     */
    @GET("ums/groupsent/users")
    suspend fun getGroupSendUser(): ApiResponse<List<SimpleUser>>

    /**
     * type, page and size are all required query values.
     */
    @GET("ums/team/income")
    suspend fun getGuideIncomeList(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<Personal>>

    @GET("ums/team/profile")
    suspend fun getGuideInfo(): ApiResponse<Guide>

    /**
     * status filters the review list and is always sent.
     */
    @GET("ums/team/reviews")
    suspend fun getGuideReview(
        @Query("status") status: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<GuideReview>>

    /**
     * Returns a plain List of GuideWithdraw items.
     */
    @GET("ums/team/withdraws")
    suspend fun getGuideWithdraw(@Query("page") page: Int, @Query("size") size: Int): ApiResponse<List<GuideWithdraw>>

    /**
     * Returns a plain List of HostUser.
     */
    @GET("ums/host/list")
    suspend fun getHostList(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<HostUser>>

    /**
     * Lists entries of the album that postMediaVideo adds to and deleteMediaVideo removes from.
     */
    @GET("ums/user/albumList")
    suspend fun getImMediaList(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<MediaVideo>>

    /**
     * Single-user lookup by String user_id. The batch getImSimples below posts a data form field
     * to ums/user/many and returns a list of the same ImUser type.
     */
    @GET("ums/user/improfile")
    suspend fun getImSimple(@Query("user_id") userId: String?): ApiResponse<ImUser>

    //批量获取好友信息
    @FormUrlEncoded
    @POST("ums/user/many")
    suspend fun getImSimples(@Field("data") data: String?): ApiResponse<List<ImUser>>

    /**
     * An action performed through a GET, with action always sent and id dropped when null.
     */
    @GET("ums/notify/interaction/action")
    suspend fun getInteractionAction(@Query("id") id: Int?, @Query("action") action: Int): ApiResponse<Any>

    /**
     * Paged by page and size into a plain List of Interaction.
     */
    @GET("ums/notify/interaction")
    suspend fun getInteractionList(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<Interaction>>

    /**
     * A null userId is omitted from the query.
     */
    @GET("ums/staff/invite")
    suspend fun getInviteGirl(@Query("user_id") userId: Int?): ApiResponse<GirlsInvite>

    /**
     * The type Int is substituted into the path, so getLabel(3) requests sys/label/3. Because the
     * parameter is non-null, the path can always be built.
     */
    @GET("sys/label/{type}")
    suspend fun getLabel(@Path("type") type: Int): ApiResponse<ListData<Label>>

    /**
     * Read side of the link block list. postLinkBlock changes it under a sibling path.
     */
    @GET("ums/live/link/blocklist")
    suspend fun getLinkBlocklist(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<LinkUser>>

    /**
     * userId is a non-null Int. linkId is sent under the key id and omitted when null.
     */
    @GET("ums/live/link/invite")
    suspend fun getLinkInvite(
        @Query("type") type: Int, @Query("user_id") userId: Int, @Query("id") linkId: Int?,
    ): ApiResponse<LinkInvite>

    /**
     * keyword is nullable and dropped when null, so a call without it lists users filtered only by
     * type and pos.
     */
    @GET("ums/live/link/users")
    suspend fun getLinkUserList(
        @Query("type") type: Int,
        @Query("pos") pos: Int,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<ListData<LinkUser>>

    /**
     * GET on ums/live/admin, the path that addRoomAdmin POSTs to. The result is a plain List of
     * SimpleUser.
     */
    @GET("ums/live/admin")
    suspend fun getLiveAdminList(
        @Query("room_id") roomId: Int?, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<SimpleUser>>

    /**
     * The Kotlin parameter roundId is sent under the query key id.
     */
    @GET("ums/live/banner")
    suspend fun getLiveBanner(@Query("id") roundId: Int?, @Query("pos") pos: Int): ApiResponse<List<BannerList>>

    /**
     * roomId comes first and is omitted when null. size defaults to 20.
     */
    @GET("ums/live/income")
    suspend fun getLiveIncome(
        @Query("room_id") roomId: Int?,
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int = 20,
    ): ApiResponse<List<LiveIncome>>

    /**
     * All three query values are required Ints.
     */
    @GET("ums/live/musiclist")
    suspend fun getLiveMusicList(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<LiveMusic>>

    /**
     * Returns the same List<LiveBean> shape as getTalkRoom but reads ums/live/list instead of the
     * chatroom list path.
     */
    @GET("ums/live/list")
    suspend fun getLiveRoom(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<LiveBean>>

    /**
     * Both ids are nullable Strings and each is omitted when null. If both are null, the request
     * is the bare path.
     */
    @GET("ums/user/livestatus")
    suspend fun getLiveStatus(
        @Query("group_id") groupId: String?, @Query("user_id") userId: String?,
    ): ApiResponse<LiveStatus>

    /**
     * Both ids are nullable Ints, each dropped when null.
     */
    @GET("ums/live/member")
    suspend fun getLiveUserDetails(
        @Query("user_id") userId: Int?, @Query("room_id") roomId: Int?,
    ): ApiResponse<SimpleUser>

    /**
     * size defaults to 20, so getLiveUserList(5, 1) sends room_id=5&page=1&size=20.
     */
    @GET("ums/live/members")
    suspend fun getLiveUserList(
        @Query("room_id") roomId: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int = 20,
    ): ApiResponse<ListData<SimpleUser>>

    /**获取等级权益列表*/
    @GET("ums/user/level/benefits")
    suspend fun getLvBenefits(@Query("type") type: Int): ApiResponse<List<LevelBenefits>>

    /**
     * A paged record list with both page and size required.
     */
    @GET("oms/match/record")
    suspend fun getMatchRecord(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<MatchRecord>>

    /**消息*/
    @GET("ums/messagestore")
    suspend fun getMessageList(): ApiResponse<ListData<MessageStore>>

    /**
     * Pages with a start value instead of page. id, postId and start are each omitted when null,
     * while size is always sent.
     */
    @GET("ums/post/msg/list")
    suspend fun getMomentComment(
        @Query("id") id: Int?,
        @Query("post_id") postId: Int?,
        @Query("start") start: Int?,
        @Query("size") size: Int,
    ): ApiResponse<ListData<MomentComment>>

    /**
     * The post id fills the {id} path segment, so 9 becomes ums/post/9. A null id makes Retrofit
     * throw. The reply decodes as Garden.
     */
    @GET("ums/post/{id}")
    suspend fun getMomentDetails(@Path("id") postId: Int?): ApiResponse<Garden>

    /**
     * userId and tag are nullable and omitted when null. The tag is an Int here, but postMoment
     * sends it as a String.
     */
    @GET("ums/post/list")
    suspend fun getMomentList(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("user_id") userId: Int?,
        @Query("tag") tag: Int?,
        @Query("size") size: Int,
    ): ApiResponse<List<Garden>>

    /**
     * Both ids are nullable query values, each dropped when null.
     */
    @GET("ums/live/link/rank")
    suspend fun getPkRankList(
        @Query("id") id: Int?, @Query("room_id") roomId: Int?,
    ): ApiResponse<ListData<PKRankUser>>

    /**
     * roundId is omitted when null, while page and size are always sent.
     */
    @GET("ums/live/link/history")
    suspend fun getPkRecordList(
        @Query("round_id") roundId: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<ListData<PkRecord>>

    /**
     * Uses the v2profile path and decodes into UserDetails. The user id is a String.
     */
    @GET("ums/user/v2profile")
    suspend fun getProfile(@Query("user_id") userId: String?): ApiResponse<UserDetails>

    /**
     * A paged backpack listing returned as a plain List of Prop.
     */
    @GET("oms/props/backpack")
    suspend fun getPropBackpack(@Query("page") page: Int, @Query("size") size: Int): ApiResponse<List<Prop>>

    /**
     * Shares the oms/props/my path with getCarMyList but requires a non-null type and decodes into
     * Prop.
     */
    @GET("oms/props/my")
    suspend fun getPropMyList(@Query("type") type: Int): ApiResponse<List<Prop>>

    /**
     * Shares oms/props/store with the deprecated getCarMallList and decodes each item as Prop.
     */
    @GET("oms/props/store")
    suspend fun getPropStoreList(@Query("type") type: Int): ApiResponse<List<Prop>>

    /**
     * Both rank_type and filter are nullable Strings, each omitted when null.
     */
    @GET("ums/live/commonranklist")
    suspend fun getRank(
        @Query("rank_type") rankType: String?, @Query("filter") filter: String?,
    ): ApiResponse<ListData<UserContribute>>

    /**
     * Takes no parameters and returns a plain list of sticker groups.
     */
    @GET("sys/resource/stickers")
    suspend fun getResourceStickersDynamic(): ApiResponse<List<DynamicGroup>>

    /**
     * The pos used here is also sent by postRoomBackpack when acting on a backpack item.
     */
    @GET("ums/user/resource")
    suspend fun getRoomBackpackList(
        @Query("pos") pos: Int, @Query("room_id") roomId: Int?,
    ): ApiResponse<ListData<RoomBackpack>>

    /**
     * A POST with no body and no parameters. The token comes back in the generic Response payload.
     */
    @POST("ums/auth/refreshrtmtoken")
    suspend fun getRtmToken(): ApiResponse<Response>

    /**
     * Takes no parameters and returns the generic Response payload.
     */
    @GET("sys/server/info")
    suspend fun getServerTime(): ApiResponse<Response>

    @GET("ums/staff/share")
    suspend fun getShareData(): ApiResponse<Share>

    /**
     * Both page and size have defaults, so getShareUserList(0) sends type=0&page=1&size=20.
     */
    @GET("v2/ums/staff/shareincome")
    suspend fun getShareUserList(
        @Query("type") type: Int, @Query("page") page: Int = 1, @Query("size") size: Int = 20,
    ): ApiResponse<List<ShareUser>>

    /**
     * Paged system notices, with page and size required.
     */
    @GET("ums/notify")
    suspend fun getSystemMessage(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<SystemMessage>>

    /**聊天室开播前配置信息*/
    @GET("ums/live/chatroom/beforestart")
    suspend fun getTalkConfig(): ApiResponse<TalkConfig>

    //统计数据-流水明细
    @GET("v2/ums/game/flow/statistics/detail")
    suspend fun getTalkGameBillData(
        @Query("room_id") roomId: Int?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<ListData<TalkGameBillData>>

    /**聊天室统计数据*/
    @GET("ums/game/flow/statistics")
    suspend fun getTalkGameData(@Query("room_id") roomId: Int?): ApiResponse<TalkGameData>

    /**
     * Chatroom list counterpart of getLiveRoom, sharing its parameters and the List<LiveBean>
     * payload type.
     */
    @GET("ums/live/chatroom/list")
    suspend fun getTalkRoom(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<List<LiveBean>>

    /**获取直播间麦位配置*/
    @GET("ums/live/config")
    suspend fun getTalkSeatConfig(@Query("room_id") roomId: Int?): ApiResponse<TalkSeat>

    //任务
    @GET("oms/promo/getPromoList")
    suspend fun getTaskList(
        @Query("promo_type") promoType: Int = 0,
    ): ApiResponse<List<Task>>


    /**
     * pos is required and selects the text entries returned as a plain List.
     */
    @GET("sys/client/text")
    suspend fun getTextData(@Query("pos") pos: Int): ApiResponse<List<TextData>>

    /**
     * lang is a non-null String, so every call must supply a language value alongside type, page
     * and size.
     */
    @GET("ums/staff/users")
    suspend fun getUserHome(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("lang") lang: String,
    ): ApiResponse<ListData<UserHome>>

    /**
     * The leading slash roots this path at the host, bypassing any base URL path.
     */
    @GET("/ums/user/wallfilter")
    suspend fun getWallFilter(@Query("type") type: Int): ApiResponse<List<WallFilter>>

    @GET("oms/money/conf")
    suspend fun getWalletConfig(): ApiResponse<WalletConfig>

    /**
     * Takes the same parameters and returns the same WalletRecord type as getWalletRecord, but
     * reads oms/money/record instead of oms/wallet/record.
     */
    @GET("oms/money/record")
    suspend fun getWalletDiamondRecord(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<WalletRecord>>

    /**
     * Wallet records under oms/wallet, parallel to getWalletDiamondRecord under oms/money.
     */
    @GET("oms/wallet/record")
    suspend fun getWalletRecord(
        @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<WalletRecord>>


    /*谁看过我*/
    @GET("ums/visit/visitedmy")
    suspend fun getWhoVisitorData(
        @Query("page") page: Int, @Query("size") size: Int,
    ): ApiResponse<ListData<Visitor>>

    /**
     * The Kotlin amount is sent under the query key money through a GET.
     */
    @GET("ums/user/appwithdraw")
    suspend fun getWithdraw(@Query("money") amount: Int): ApiResponse<Response>

    /**
     * Sends the same CallChannelBody type that answerCall uses. A null body makes Retrofit throw
     * before sending.
     */
    @POST("oms/call/hangup")
    suspend fun hangUp(@Body body: CallChannelBody?): ApiResponse<Response>

    @POST("ums/group/invitemember")
    suspend fun inviteGroupMember(@Body body: GroupInviteBody?): ApiResponse<Response>

    /**
     * pwd defaults to null and is then omitted, while invite defaults to 0 and is always sent.
     * joinLive(7, 1) therefore requests room_id=7&action=1&invite=0.
     */
    @GET("ums/live/action")
    suspend fun joinLive(
        @Query("room_id") roomId: Int?,
        @Query("action") action: Int,
        @Query("pwd") pwd: String? = null,
        @Query("invite") invite: Int = 0,
    ): ApiResponse<LiveBean>

    /**
     * Posts the match settings as JSON to the v2match pool path. The reply decodes into MatchJoin.
     */
    @POST("oms/v2match/pool")
    suspend fun joinMatch(@Body body: MatchBody?): ApiResponse<MatchJoin>

    /**
     * channel is omitted when null. first is a required Int and is always sent.
     */
    @GET("oms/call/ping")
    suspend fun keepCall(@Query("channel") channel: String?, @Query("first") first: Int): ApiResponse<CallPing>

    /**
     * Same path as keepMatchFace but sends no query values at all.
     */
    @GET("oms/match/ping")
    suspend fun keepMatch(): ApiResponse<Response>

    /**
     * Adds the face query value to the ping path that keepMatch hits bare.
     */
    @GET("oms/match/ping")
    suspend fun keepMatchFace(@Query("face") face: Int): ApiResponse<Response>

    /**
     * Both ids are optional query values, each left out when null.
     */
    @GET("ums/live/kickuser")
    suspend fun kickLiveUser(@Query("room_id") roomId: Int?, @Query("user_id") userId: Int?): ApiResponse<Any>

    /**
     * Posts a PhoneLoginBody as JSON and decodes a Login, the same payload type loginAccount and
     * registerAccount return.
     */
    @POST("ums/auth/fastsignin")
    suspend fun login(@Body body: PhoneLoginBody?): ApiResponse<Login>

    /**
     * Uses the same RegisterBody type as registerAccount but targets the signin path.
     */
    @POST("ums/auth/signin")
    suspend fun loginAccount(@Body body: RegisterBody?): ApiResponse<Login>

    /**
     * Takes no parameters and posts an empty request to the signout path.
     */
    @POST("ums/auth/signout")
    suspend fun logout(): ApiResponse<Response>

    /**
     * The reply is a plain List of Prop items.
     */
    @GET("oms/prize/box")
    suspend fun openBox(@Query("id") id: Int?): ApiResponse<List<Prop>>

    @POST("ums/live/start")
    @Deprecated("")
    suspend fun openLive(@Query("game_id") gameId: Int): ApiResponse<LiveBean>

    /**
     * Fourteen form fields. Every non-null Int is always sent, while each nullable String is
     * dropped when null. giftId and propId are sent under the keys gift and prop, and both lang
     * and language are separate fields.
     */
    @FormUrlEncoded
    @POST("v2/ums/live/start")
    suspend fun openRoomLive(
        @Field("room_type") roomType: Int,
        @Field("name") name: String?,
        @Field("seat_number") seatNumber: Int,
        @Field("background") background: Int,
        @Field("title") title: String?,
        @Field("gold") gold: Int,
        @Field("gift") giftId: Int,
        @Field("prop") propId: Int,
        @Field("gold_title") goldTitle: String?,
        @Field("gift_title") giftTitle: String?,
        @Field("prop_title") propTitle: String?,
        @Field("pos") pos: Int,
        @Field("lang") lang: String?,
        @Field("language") language: String?
    ): ApiResponse<LiveBean>

    /**
     * The AccountBody is serialized as JSON. A null value makes Retrofit throw before sending.
     */
    @POST("ums/staff/withdrawaccount")
    suspend fun postAccount(@Body body: AccountBody?): ApiResponse<Response>

    /**
     * All action details travel inside one data form string whose format the caller builds. A null
     * data yields an empty form body.
     */
    @FormUrlEncoded
    @POST("ums/user/v2action")
    suspend fun postAct(@Field("data") data: String?): ApiResponse<Response>

    /**
     * The album id is a String form field and action is always sent.
     */
    @FormUrlEncoded
    @POST("ums/group/album/action")
    suspend fun postActFandomAlbum(
        @Field("id") id: String?,
        @Field("action") action: Int,
    ): ApiResponse<Any>

    /**
     * type and userId are nullable and omitted when null. The reply type is LinkInvite, the same
     * type getLinkInvite returns.
     */
    @FormUrlEncoded
    @POST("ums/live/link/action")
    suspend fun postActionLink(
        @Field("id") id: Int?,
        @Field("type") type: Int?,
        @Field("action") action: Int,
        @Field("user_id") userId: Int?,
    ): ApiResponse<LinkInvite>

    /**
     * POSTs to ums/staff/anchorinfo, the path getAnchorData reads with GET. The reply here decodes
     * as AnchorMedia rather than AnchorData.
     */
    @POST("ums/staff/anchorinfo")
    suspend fun postAnchorData(@Body body: AnchorMediaBody?): ApiResponse<AnchorMedia>

    /**
     * Despite its name, this sends a GET with status in the query string.
     */
    @GET("ums/staff/statuscallback")
    suspend fun postAnchorStatus(@Query("status") status: Int): ApiResponse<Response>

    /**
     * Write side of getApplyAnchorInfo, sending an ApplyAnchorBody as JSON.
     */
    @POST("ums/staff/appapply")
    suspend fun postApplyAnchorInfo(@Body body: ApplyAnchorBody?): ApiResponse<Response>

    /**
     * action is always sent, while message and image are each omitted when null.
     */
    @FormUrlEncoded
    @POST("ums/auto/action")
    suspend fun postAutoAction(@Field("action") action: Int,
                               @Field("message") message: String?, @Field("image") image: String?,
    ): ApiResponse<Any>

    /**
     * Both ids are nullable form fields under the v2 block path.
     */
    @FormUrlEncoded
    @POST("v2/ums/user/block")
    suspend fun postBlockV2(@Field("user_id") userId: Int?, @Field("room_id") roomId: Int?): ApiResponse<Response>

    /**
     * Decodes into MatchData, the same type postDispatchAccept returns.
     */
    @POST("oms/call")
    suspend fun postCall(@Body body: CallBody?): ApiResponse<MatchData>

    /**
     * The reply decodes as a single GardenComment, the same type getGardenCommentList pages
     * through.
     */
    @POST("ums/bbscomment")
    suspend fun postComment(@Body body: GardenCommentBody?): ApiResponse<GardenComment>

    /**
     * All three fields are non-null Ints, so every request carries join, level and id.
     */
    @FormUrlEncoded
    @POST("ums/group/save")
    suspend fun postCreateFandom(
        @Field("join") join: Int, @Field("level") level: Int, @Field("id") id: Int,
    ): ApiResponse<Response>

    /**
     * A single ext form field, dropped when null.
     */
    @FormUrlEncoded
    @POST("v2/ums/device/ext")
    suspend fun postDeviceExt(@Field("ext") ext: String?): ApiResponse<Any>

    /**
     * Unlike most body methods, the parameter type is non-null DispatchBody, so Kotlin rejects a
     * null body at compile time.
     */
    @POST("oms/dispatch/accept")
    suspend fun postDispatchAccept(@Body body: DispatchBody): ApiResponse<MatchData>

    /**
     * The body is nullable in the signature, but Retrofit throws if it is actually null.
     */
    @POST("oms/dispatch/hangup")
    suspend fun postDispatchHangup(@Body body: DispatchHangUpBody?): ApiResponse<Response>

    /**
     * The Boolean query value is converted with toString, so the request carries
     * do_not_disturb=true or do_not_disturb=false.
     */
    @GET("ums/user/appswitchdonotdisturbmode")
    suspend fun postDisturb(@Query("do_not_disturb") disturb: Boolean): ApiResponse<Response>

    /**
     * An EditBody is serialized as JSON to the usercenter edit path.
     */
    @POST("ums/usercenter/edit")
    suspend fun postEditInfo(@Body body: EditBody?): ApiResponse<Response>

    /**
     * The type Int is substituted into the path, so postEditRoom(5, "x", 3, null) posts to
     * ums/live/5 with value and room_id fields and no pwd field.
     */
    @FormUrlEncoded
    @POST("ums/live/{type}")
    suspend fun postEditRoom(
        @Path("type") type: Int, @Field("value") value: String?,
        @Field("room_id") roomId: Int?,
        @Field("pwd") pwd: String?,
    ): ApiResponse<Any>

    /**
     * Retrofit stringifies the Double with toString, so 10.0 is sent as amount=10.0. A null amount
     * is omitted.
     */
    @FormUrlEncoded
    @POST("oms/wallet/exchange")
    suspend fun postExchangeCoin(@Field("amount") amount: Double?): ApiResponse<Response>

    /**
     * A VideoFaceBody is posted as JSON to the call face-detect path.
     */
    @POST("oms/call/facedetect")
    suspend fun postFaceInfo(@Body body: VideoFaceBody?): ApiResponse<Response>

    /**
     * The Kotlin parameter res is sent under the form key resources. The other three fields keep
     * their names, and each null field is dropped.
     */
    @FormUrlEncoded
    @POST("ums/group/album")
    suspend fun postFandomAlbum(
        @Field("id") id: String?,
        @Field("title") title: String?,
        @Field("content") content: String?,
        @Field("resources") res: String?,
    ): ApiResponse<Any>

    @POST("ums/user/fcm")
    suspend fun postFcmToken(@Body body: FcmBody?): ApiResponse<Response>

    @POST("ums/user/feedback")
    suspend fun postFeedback(@Body body: FeedbackBody?): ApiResponse<Response>

    /**
     * The follow request takes a FriendBody as JSON.
     */
    @POST("ums/user/follow")
    suspend fun postFollow(@Body body: FriendBody?): ApiResponse<Response>

    @POST("ums/savebbs")
    suspend fun postGarden(@Body body: GardenBody?): ApiResponse<Response>

    /**
     * id is a String form field, action is always sent, and userId is omitted when null.
     */
    @FormUrlEncoded
    @POST("ums/group/action")
    suspend fun postGroupAction(@Field("id") id: String?, @Field("action") action: Int,
                                @Field("user_id") userId: Int?,
    ): ApiResponse<Any>

    /**
     * The Kotlin names differ from the wire keys: user is sent as users, txt as txt_content and
     * img as img_content.
     */
    @FormUrlEncoded
    @POST("ums/groupsent/callback")
    suspend fun postGroupSendResult(
        @Field("users") user: String?, @Field("txt_content") txt: String?,
        @Field("img_content") img: String?,
    ): ApiResponse<Response>

    /**
     * Mixes placements: type goes in the form body, while user_id and action go into the URL query
     * string.
     */
    @FormUrlEncoded
    @POST("ums/live/link/blocklist/action")
    suspend fun postLinkBlock(
        @Field("type") type: Int, @Query("user_id") userId: Int?, @Query("action") action: Int,
    ): ApiResponse<Response>

    /**开启匹配视频推送*/
    @GET("ums/user/matchcallmode")
    suspend fun postMatchCall(@Query("match_call") matchCall: Boolean): ApiResponse<Response>

    /**
     * duration is a Long and is omitted when null, as is url.
     */
    @FormUrlEncoded
    @POST("ums/user/albumAdd")
    suspend fun postMediaVideo(@Field("url") url: String?, @Field("duration") duration: Long?): ApiResponse<Response>


    /*发送消息*/
    @POST("ums/messagestore")
    suspend fun postMessage(@Body body: MessageStore): ApiResponse<MessageStore>

    /**
     * tag is sent as a String form field here, although getMomentList filters by an Int tag.
     */
    @FormUrlEncoded
    @POST("ums/post")
    suspend fun postMoment(
        @Field("text") text: String?,
        @Field("resource") resource: String?,
        @Field("tag") tag: String?,
    ): ApiResponse<Any>

    /**
     * id, post_id and text are each omitted when null.
     */
    @FormUrlEncoded
    @POST("ums/post/msg")
    suspend fun postMomentComment(
        @Field("id") id: Int?, @Field("post_id") postId: Int?, @Field("text") text: String?,
    ): ApiResponse<MomentComment>

    /**
     * like is a nullable Int form field and is dropped when null.
     */
    @FormUrlEncoded
    @POST("ums/post/like")
    suspend fun postMomentLike(@Field("post_id") postId: Int?, @Field("like") like: Int?): ApiResponse<Any>


    /**
     * A NotificationBody is sent as JSON to the notification switch path.
     */
    @POST("ums/user/notificationswitch")
    suspend fun postNotificationStatus(@Body body: NotificationBody?): ApiResponse<Response>

    /**
     * JSON-body overload of postReport. Kotlin picks between the two overloads by argument types:
     * a single ReportBody selects this one.
     */
    @POST("ums/user/report")
    suspend fun postReport(@Body body: ReportBody?): ApiResponse<Response>

    /**
     * Overload for the v2 report path. target_id goes into the URL query, while target_type and
     * content are form fields.
     */
    @FormUrlEncoded
    @POST("v2/ums/report")
    suspend fun postReport(
        @Query("target_id") targetId: Int?, @Field("target_type") targetType: Int?,
        @Field("content") content: String?,
    ): ApiResponse<Response>


    /**
     * resId is sent under the form key id. pos matches the pos used by getRoomBackpackList.
     */
    @FormUrlEncoded
    @POST("ums/user/resource/action")
    suspend fun postRoomBackpack(@Field("id") resId: Int?, @Field("action") action: Int,
                                 @Field("pos") pos: Int,
    ): ApiResponse<Response>

    /**
     * An IdBody is posted as JSON to the star path.
     */
    @POST("ums/starbbs")
    suspend fun postStar(@Body body: IdBody?): ApiResponse<Response>


    /**
     * The recipient is a String user id. The Double amount is sent via toString, and each field is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("oms/wallet/transfer")
    suspend fun postTransferCoin(
        @Field("user_id") userId: String?,
        @Field("amount") amount: Double?,
    ): ApiResponse<Response>

    /**解锁文字聊天*/
    @POST("ums/user/purchasechat")
    suspend fun postUnlockImChat(@Query("user_id") userId: String?): ApiResponse<Any>

    /**
     * The Kotlin parameter type is sent under the form key field, and value is dropped when null.
     */
    @FormUrlEncoded
    @POST("ums/group/update")
    suspend fun postUpdateFandom(
        @Field("id") id: String?,
        @Field("field") type: Int,
        @Field("value") value: String?,
    ): ApiResponse<Any>

    @Multipart
    @POST("ums/staff/uploadadvideo")
    suspend fun postUploadAdVideo(@Part part: MultipartBody.Part): ApiResponse<Media>

    /**
     * role is always sent, and channel is omitted when null.
     */
    @GET("ums/live/rtctoken")
    suspend fun refreshRtcToken(
        @Query("role") role: Int, @Query("channel") channel: String?,
    ): ApiResponse<Response>

    /**
     * Uses the same RegisterBody type as loginAccount but targets the signup path, returning
     * Login.
     */
    @POST("ums/auth/signup")
    suspend fun registerAccount(@Body body: RegisterBody?): ApiResponse<Login>

    /**
     * An HTTP DELETE with both values in the query. The group id is an Int here, while
     * getGroupMember takes a String.
     */
    @DELETE("ums/group/removemember")
    suspend fun removeGroupMember(
        @Query("group_id") groupId: Int,
        @Query("user_id") userId: String?,
    ): ApiResponse<Response>

    /**设置家族信息
     * @param familyId 家族ID
     * @param avatar 家族封面
     * @param name 家族名称
     * @param intro 家族介绍
     * @return 家族ID
     */
    @FormUrlEncoded
    @POST("/ums/family/save")
    suspend fun saveFamilyInfo(@Field("family_id") familyId: Int?,
                               @Field("avatar") avatar: String?,
                               @Field("name") name: String?,
                               @Field("intro") intro: String?
    ): ApiResponse<Int>

    /**
     * pos has no default and follows type, which does, so Kotlin callers must either pass type
     * positionally or name pos. When type is left at null, it is omitted from the form.
     */
    @FormUrlEncoded
    @POST("sys/resource/save")
    suspend fun saveFileUrl(
        @Field("url") url: String?, @Field("type") type: String? = null, @Field("pos") pos: Int,
    ): ApiResponse<Response>

    /**
     * Sends the course string through a GET query value.
     */
    @GET("ums/staff/study")
    suspend fun saveStudyRule(@Query("course") course: String?): ApiResponse<Response>

    /**
     * The group id is an Int, and value is the search text, dropped when null.
     */
    @GET("ums/group/searchmember")
    suspend fun searchGroupMember(
        @Query("group_id") groupId: Int, @Query("value") value: String?,
    ): ApiResponse<ListData<Member>>

    /**
     * Takes the same parameters and returns the same type as searchGroupMember, but uses the
     * addMemberSearch path.
     */
    @GET("ums/group/addMemberSearch")
    suspend fun searchMember(
        @Query("group_id") groupId: Int,
        @Query("value") value: String?,
    ): ApiResponse<ListData<Member>>

    /**
     * The search text is the only query value and is omitted when null.
     */
    @GET("ums/live/music/search")
    suspend fun searchMusicList(@Query("value") value: String?): ApiResponse<List<LiveMusic>>

    /**
     * A single value query covers both nickname and id search; the reply is a ListData of
     * Personal.
     */
    @GET("ums/user/searchbynicknameorid")
    suspend fun searchPersonal(@Query("value") value: String?): ApiResponse<ListData<Personal>>

    /**
     * users is one String form field. The Kotlin count is sent as quantity, and origin_type and
     * server are always sent.
     */
    @FormUrlEncoded
    @POST("v2/oms/gift/send")
    suspend fun sendGift(
        @Field("users") users: String?,
        @Field("gift_id") giftId: Int?,
        @Field("origin_id") originId: Int?,
        @Field("origin_type") originType: Int,
        @Field("quantity") count: Int,
        @Field("server") server: Int,
    ): ApiResponse<Response>

    /**
     * backpack and origin_type are non-null Ints and always present, while id, users and origin_id
     * are dropped when null.
     */
    @FormUrlEncoded
    @POST("oms/props/sent")
    suspend fun sendProp(
        @Field("id") id: Int?,
        @Field("users") users: String?,
        @Field("backpack") backpack: Int,
        @Field("origin_id") originId: Int?,
        @Field("origin_type") originType: Int,
    ): ApiResponse<Response>

    /**
     * roundId and value are nullable Ints, and type is always sent.
     */
    @FormUrlEncoded
    @POST("ums/live/wish")
    suspend fun setLiveWish(
        @Field("round_id") roundId: Int?, @Field("type") type: Int,
        @Field("title") title: String?,
        @Field("value") value: Int?,
    ): ApiResponse<Response>

    /**邀请房间*/
    @GET("ums/live/invite")
    suspend fun shareFamilyRoom(@Query("room_id") roomId: Int?, @Query("filter") filter: String?): ApiResponse<Any>

    /**
     * A TranslateBody is posted as JSON, and the result comes back in the generic Response
     * payload.
     */
    @POST("sys/translate")
    suspend fun translateText(@Body body: TranslateBody?): ApiResponse<Response>

    /**
     * A GET keyed only by the String user id.
     */
    @GET("ums/user/immark")
    suspend fun updateImMask(@Query("user_id") userId: String?): ApiResponse<Response>

    /**
     * Sends the same auto_renew field that buyProp sets at purchase time, here for an existing
     * item id.
     */
    @FormUrlEncoded
    @POST("oms/props/autorenew")
    suspend fun updatePropAutoRenew(@Field("id") id: Int?, @Field("auto_renew") autoRenew: Int?): ApiResponse<Any>


    /**
     * Each part in the list is appended to the multipart body. A null or empty list leaves no
     * parts, and OkHttp refuses to build a multipart body without at least one part.
     */
    @Multipart
    @POST("sys/resource/upload")
    suspend fun uploadFile(@Part parts: List<MultipartBody.Part>?): ApiResponse<Response>


    /**
     * duration is a non-null Long and is always sent, while link, title and singer are dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("ums/live/savemusic")
    suspend fun uploadLiveMusic(
        @Field("link") link: String?,
        @Field("title") title: String?,
        @Field("singer") singer: String?,
        @Field("duration") duration: Long,
    ): ApiResponse<LiveMusic>
}
