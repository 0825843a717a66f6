/*
 * Builds ordered lists of MenuData entries for the live room's bottom bars, the anchor's more
 * panel and profile popups, picking entries from boolean arguments and two User flags. Each
 * function returns a fresh ArrayList whose order follows its add calls, and none of them shares
 * state with another.
 */
package com.selvavo.app.ui.live.menu

import com.common.base.network.user.User

/**
 * 直播间底部 普通观众Menu
 * */
fun getLiveViewerMenu(): List<MenuData>{
    return arrayListOf(MenuData.GIFT,MenuData.GAME,MenuData.SEND)
}
/**
 * 直播间底部 主播Menu
 * */
fun getLiveAnchorMenu(): List<MenuData>{
    return arrayListOf(MenuData.PK,MenuData.GIFT,MenuData.GAME,MenuData.SEND,MenuData.CHAT,MenuData.MORE)
}

/**
 * 主播端 更多Menu
 * */
fun getAnchorLiveMoreMenu(isPlayMusic:Boolean = false) : List<MenuData>{
    val menuData = arrayListOf<MenuData>()
    // Exactly one of MUSIC_EXIT or MUSIC is always first.
    if (isPlayMusic){
        menuData.add(MenuData.MUSIC_EXIT)
    }else{
        menuData.add(MenuData.MUSIC)
    }
    menuData.add(MenuData.FILTER)
    menuData.add(MenuData.WISH)
    menuData.add(MenuData.GOAL)
    // User.enableLiveSticker is read on every call; with it and liveCallEnable both false the list
    // is MUSIC, FILTER, WISH, GOAL, CAMERA.
    val getWallet = User.enableLiveSticker
    if (getWallet){
        menuData.add(MenuData.INTERACT)
    }
    menuData.add(MenuData.CAMERA)
    // When enabled, CALL_GIFT always comes last.
    val callEnable = User.liveCallEnable
    if (callEnable){
        menuData.add(MenuData.CALL_GIFT)
    }
    return menuData
}

/**
 * 用户查看主播个人信息弹窗Menu
 * */
fun getUserLookAnchorMenu(isFollow: Boolean = false) : List<MenuData>{
    val menuData = arrayListOf<MenuData>()
    if (isFollow){
        menuData.add(MenuData.FOLLOWED)
    }else{
        menuData.add(MenuData.FOLLOW)
    }
    menuData.add(MenuData.PROFILE)
    return menuData
}

/**
 * 主播查看主播个人信息弹窗Menu
 * */
fun getAnchorLookAnchorMenu(mic: Boolean = false,isFollow: Boolean = false) : List<MenuData>{
    val menuData = arrayListOf<MenuData>()
    if (isFollow){
        menuData.add(MenuData.FOLLOWED)
    }else{
        menuData.add(MenuData.FOLLOW)
    }
    // A true mic gives MIC_OFF, otherwise MIC_ON.
    if (mic){
        menuData.add(MenuData.MIC_OFF)
    }else{
        menuData.add(MenuData.MIC_ON)
    }
    menuData.add(MenuData.PROFILE)

    return menuData
}

/**
 * 房主查看主播个人信息弹窗Menu
 * */
fun getOwnerLookAnchorMenu(mic: Boolean = false,isFollow: Boolean = false) : List<MenuData>{
    val menuData = arrayListOf<MenuData>()
    if (isFollow){
        menuData.add(MenuData.FOLLOWED)
    }else{
        menuData.add(MenuData.FOLLOW)
    }
    if (mic){
        menuData.add(MenuData.MIC_OFF)
    }else{
        menuData.add(MenuData.MIC_ON)
    }
    menuData.add(MenuData.PROFILE)
    // OUT is the only entry that separates this list from the anchor's.
    menuData.add(MenuData.OUT)
    return menuData
}
