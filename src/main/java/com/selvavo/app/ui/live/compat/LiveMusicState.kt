package com.selvavo.app.ui.live.compat

/**
 * isPlayMusic treats every value except NORMAL, including LOADING and PAUSE, as music in use.
 */
object LiveMusicState {
    const val NORMAL = 0 //普通状态
    const val LOADING = 1 // 加载中
    const val PLAYING = 2 // 播放中
    const val PAUSE = 3 //暂停中
}
