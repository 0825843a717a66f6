/*
 * Holds the type identifiers that the content classes use as their MessageTag values, for example
 * APP_GIFT on GiftMessage and APP_GROUP_MSG on GroupMsgMessage. Values beginning with "RC:" match
 * the built-in type names of the Rong messaging library, and the "app:" values name this app's own
 * messages.
 */
package com.selvavo.app.im.content

/**
 * Each value must stay unique and identical on every client, because the type string is what maps
 * incoming content back to its class.
 */
object IMessageType {

    /**
     * IM 文字类型
     */
    const val APP_IM_TEXT = "RC:TxtMsg"

    /**
     * IM 图片类型
     */
    const val APP_IM_IMAGE = "RC:ImgMsg"

    /**
     * IM 语音类型
     */
    const val APP_IM_VOICE = "RC:VcMsg"

    /**
     * IM 视频类型
     */
    const val APP_IM_VIDEO = "RC:SightMsg"

    /**
     * 聊天室
     */
    const val APP_CHATROOM = "app:chatroom"

    /**
     * 系统类型
     */
    const val APP_SYSTEM = "app:system"

    /**
     * 调度消息
     */
    const val APP_DISPATCH = "app:dispatch"

    /**
     * 推送消息
     */
    const val APP_PUSH = "app:push"

    /**
     * 直播消息
     */
    const val APP_LIVE = "app:live"

    /**
     * 直播连麦的消息
     */
    const val APP_LIVE_PK = "app:live_pk"

    /**
     * 礼物
     */
    const val APP_GIFT = "app:gift"

    /**
     * 道具
     */
    const val APP_PROP = "app:prop"

    /**
     * 语音通话呼叫消息
     */
    const val APP_CALL = "app:call"

    /**
     * 语音通话接听消息
     */
    const val APP_CALL_UP = "app:call_up"

    /**
     * 语音通话计费
     */
    const val APP_TRANSFER = "app:transfer"

    /**
     * 聊天红包
     */
    const val APP_CHAT_REWARD = "app:chatReward"


    /**
     * 通用模版消息
     */
    const val APP_FLUTTER_COMMAND = "RC:IWCmdMsg"

    /**
     * Flutter状态消息
     */
    const val APP_FLUTTER_STATUS = "RC:IWStatusMsg"


    /**
     * Flutter聊天消息
     */
    const val APP_FLUTTER_CALL_MESSAGE = "app:call_message"

    /**
     * 多个IM 消息展示在一个对话框中
     */
    const val APP_GROUP_MSG = "app:groupMsg"


}
