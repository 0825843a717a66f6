package com.common.dot.act.constant

/**
 * 备注：行为
 */
object IAct {
    /**
     * Error codes come in two bands: 300–308 for wallet, recharge and diversion flows, and 500–502
     * for ticketing and xtr password interface failures.
     */
    object Error {
        const val E_300 = 300 //钱包对接错
        const val E_301 = 301 //钱包连接失败
        const val E_302 = 302 //充值单数据结束
        const val E_303 = 303 //前端会话请求
        const val E_304 = 304 //上报进程结束
        const val E_305 = 305 //自我导流
        const val E_306 = 306 //自我导流
        const val E_307 = 307 //无共享流
        const val E_308 = 308 //同行业务消耗

        const val E_500 = 500 //票务接口异常
        const val E_501 = 501 //xtr密码认证接口异常
        const val E_502 = 502 //xtr密码认证密码异常
    }

    /**
     * Result codes are grouped by tens: 10–14 for returns and dialogs in group flows, 20–21 for
     * purchase and recharge, and 40–41 for prompt text.
     */
    object Result {
        const val R_10 = 10 //问道返回
        const val R_11 = 11 //自群助手回到群聊
        const val R_12 = 12 //返回群管理
        const val R_13 = 13 //对接方群管理返回群聊
        const val R_14 = 14 //群对群关联群提示框
        const val R_20 = 20 //差额购买提示框
        const val R_21 = 21 //充值成功
        const val R_40 = 40 //红色字体文案提示错误 未勾选
        const val R_41 = 41 //提示框文案该闪屏每次启动only


    }

    /**
     * Page codes are three-digit and not contiguous. 106 is unassigned, and 107 jumps to 204.
     */
    object Page {
        const val P_101 = 101 //M 票务通道
        const val P_102 = 102 //群管更换模式
        const val P_103 = 103 //V 对接钱包
        const val P_104 = 104 //H 引导订阅模式
        const val P_105 = 105 //群群关系绑定
        const val P_107 = 107 //问答-关聊天框
        const val P_204 = 204 //W 钱包充值
    }

    /**
     * 1000–1033 cover group-assistant, subscription and setup choices. 1200–1400 cover wallet,
     * contact and redeem-code pages. 2007 and above cover other group, Q&A and balance actions.
     */
    object Action {
        const val A_1000 = 1000 //点击群助手
        const val A_1001 = 1001 //群助手关闭
        const val A_1002 = 1002 //自动单向导流功能开关
        const val A_1003 = 1003 //普通群助手添加XTR成员
        const val A_1004 = 1004 //每群倍数范围
        const val A_1005 = 1005 //每群人数范围
        const val A_1006 = 1006 //群管刷新成员
        const val A_1007 = 1007 //新成员数范围
        const val A_1008 = 1008 //新成员订阅选择
        const val A_1009 = 1009 //续订选择
        const val A_1010 = 1010 //是否完成导流
        const val A_1011 = 1011 //导流目标设置
        const val A_1012 = 1012 //是否了解打水
        const val A_1013 = 1013 //新成员订阅价格选择
        const val A_1014 = 1014 //密码设置成功
        const val A_1015 = 1015 //PLAN设置
        const val A_1016 = 1016 //PLAN跳转 人数限制
        const val A_1017 = 1017 //P-FREE跳转自群助手
        const val A_1018 = 1018 //自群助手弹窗
        const val A_1019 = 1019 //自群助手
        const val A_1020 = 1020 //场景tab
        const val A_1021 = 1021 //群管开始流程
        const val A_1022 = 1022 //分取率设置
        const val A_1023 = 1023 //分配
        const val A_1024 = 1024 //订阅-严格节律选择
        const val A_1025 = 1025 //是否自动分配
        const val A_1026 = 1026 //订阅-节律选择
        const val A_1027 = 1027 //对接修改
        const val A_1028 = 1028 //对接再次确认弹窗
        const val A_1030 = 1030 //群管开始成员是否有可提现收益展示
        const val A_1031 = 1031 //订阅-续订变更节律
        const val A_1032 = 1032 //修改提醒时间点
        const val A_1033 = 1033 //固定倍数订阅

        const val A_1200 = 1200 //第三方通道钱包充值选择
        const val A_1300 = 1300 //联系方式填写
        const val A_1400 = 1400 //套餐选择页兑换码

        const val A_2007 = 2007 //正常发放用户开始设置流程
        const val A_2008 = 2008 //问答-退群
        const val A_2009 = 2009 //群管分配信号（本地游戏）
        const val A_2010 = 2010 //群对群更新返回请求后
        const val A_2011 = 2011 //群管-分组情况及成员数量展示
        const val A_2012 = 2012 //点击群组更新按钮
        const val A_2016 = 2016 //同行业务消耗
        const val A_3004 = 3004 //对接模式点击返回
        const val A_3005 = 3005 //够用教学完成对接弹窗跳转对接
        const val A_3200 = 3200 //余额扣款
        const val A_3203 = 3203 //问答-开启新对话
        const val A_4102 = 4102 //好友点击已读

    }
}
