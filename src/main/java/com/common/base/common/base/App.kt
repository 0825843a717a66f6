/*
 * Application subclass that publishes itself as a process-wide singleton on creation, zeroes the
 * media compression size settings and installs a global video player configuration. The instance
 * is stored before any other startup step, so code reached from the later steps can already read
 * it. It stays null until onCreate runs.
 */
package com.common.base.common.base

import androidx.multidex.MultiDexApplication
import com.ixteren.wang.media.FileOptions
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

open class App : MultiDexApplication() {
    
    var isForeground = false
    
    override fun onCreate() {
        super.onCreate()
        //1.设置上下文 实例
        instance = this
        //压缩尺寸
        FileOptions.height = 0
        FileOptions.width = 0
        //初始化播放器
        initPlayer()
    }
    
    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        //设置播放器
        val config = VideoViewConfig.newBuilder()
            .setPlayerFactory(ExoMediaPlayerFactory.create())
            .setPlayOnMobileNetwork(true)
            .build()
        // The config is set once on the shared manager, so video views created later use the
        // ExoPlayer factory and may play on mobile data.
        VideoViewManager.setConfig(config)
    }

    companion object {
        @JvmStatic
        var instance: App? = null
            /**
             * The getter is renamed on the JVM because the static property getter would otherwise
             * clash with the explicit getInstance() below; the private setter means only this
             * class assigns it.
             */
            @JvmName("instanceValue") get
            private set

        @JvmStatic
        fun getInstance(): App? = instance
    }
}
