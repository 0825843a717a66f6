/*
 * Gives every IMediaPlayerObserver callback an empty body, so subclasses override only the events
 * they need. MediaPlayerCompat extends it with an anonymous object that handles only player state
 * changes. That leaves position, buffering, preload, metadata and statistics events silently
 * dropped here.
 */
package com.fennonia.agora

import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo

/**
 * The class is open and not abstract, so it can also be used directly as an observer that ignores
 * every event.
 */
open class IMediaPlayerObserverImpl : IMediaPlayerObserver {
    override fun onPlayerStateChanged(state: Constants.MediaPlayerState?, reason: Constants.MediaPlayerReason?) {

    }

    override fun onPositionChanged(positionMs: Long, timestampMs: Long) {

    }

    override fun onPlayerEvent(
        eventCode: Constants.MediaPlayerEvent?,
        elapsedTime: Long,
        message: String?
    ) {

    }

    override fun onMetaData(type: Constants.MediaPlayerMetadataType?, data: ByteArray?) {

    }

    override fun onPlayBufferUpdated(playCachedBuffer: Long) {

    }

    override fun onPreloadEvent(src: String?, event: Constants.MediaPlayerPreloadEvent?) {

    }

    override fun onAgoraCDNTokenWillExpire() {

    }

    override fun onPlayerSrcInfoChanged(from: SrcInfo?, to: SrcInfo?) {

    }

    override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo?) {

    }

    override fun onAudioVolumeIndication(volume: Int) {

    }

    override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats?) {

    }

    override fun onPlayerCacheStats(stats: CacheStatistics?) {

    }
}
