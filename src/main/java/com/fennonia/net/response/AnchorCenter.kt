package com.fennonia.net.response

/**
 * Every property has a default, so the JVM gets a no-argument constructor and any field absent
 * from a response keeps its default: false, zero or null. A default instance therefore reads as
 * staff_state 0 and apply_state 0, the "not certified" and "not applied" codes. task_reward
 * defaults to 0, which is neither of its listed codes, 1 or 2. Property names stay in snake_case.
 */
data class AnchorCenter(
    var id: Int= 0,
    var user_no: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int= 0,
    var age: Int= 0,
    var country: String? = null,
    var is_staff: Boolean= false,  //是否是主播
    var staff_grade: String? = null,  //主播等级
    var level_profile: Level? = null,
    var call_switch: Boolean= false,  //通话开关
    var match_switch: Boolean= false,  //匹配开关
    var staff_state: Int= 0,  //主播状态 0未认证 1审核中 2已拒绝
    var apply_state: Int= 0,  //申请成为主播 0未申请 1审核中 2已拒绝
    var wallet: Int= 0,
    var wallet_amount: Double= 0.0,
    var wallet_money:String? = null,
    var money_amount: Double= 0.0,
    var money_amount_money: String? = null,
    var enable_live: Boolean= false,  //是否可开启直播
    var mark: Int= 0,  //主播自己展示的标档 0无 1特邀 2签约 3官方
    var visit_count: Int= 0,  //访问量
    var follow_count: Int= 0,  //我关注的数量
    var follower_count: Int= 0,  //我的粉丝数量
    var group_sent: GroupSent? = null,
    var broadcast_channel: String? = null,
    var task_reward: Int= 0,  //是否有新任务 1有 2无
    var team_master: Boolean= false,  //是否是战队长，false否 true是
    var car: Prop? = null,
    var avatar_frame: String? = null,  //头像挂件（动态的为GIF）
    var mic_frame: String? = null,  //麦位边框
    var bubble_frame: String? = null,  //聊天气泡挂件
    var merchant: Boolean = false,   //是否签约商户
    var beauty: Boolean= false,  //是否有平台美化特权
    var cp: Int= 0,  //是否有cp
    var family: FamilyInfo? = null,
    var score: Double= 0.0,  //主播匹配分
    var is_newbie: Boolean= false,  //是否是新手
    var link: Int= 0,  //是否正在通话
    var pk: Int= 0,  //是否正在pk
    var enter: String? = null,  //回应banner进入的图片
    var live_grade: String? = null,  //直播间荣誉等级
    var chatroom_grade: String? = null,
    var auto: Int= 0,  //是否自动续选 1 自动续选 0 不是自动续选
    var pub: String? = null,
    var account_password: String? = null,
    var team_name: String? = null,  //战队名称
    var top: MutableList<Int>? = null,
    var live_call: LiveCall? = null,
    var live_background: Int= 0,  //直播间切换背景id
    var live_background_link: String? = null,  //直播间切换背景id对应的图片地址
    var live_income_ratio: String? = null,  //主播直播收入比例
    var call_price: Int= 0,  //1v1 通话价格
    var good_rate: Int= 0,  //1v1正面反馈
    var bad_rate: Int= 0,  //1v1负面反馈
    var call_rate: Int= 0,  //1v1 接通率

    )
