/*
 * Wraps one shared Agora RTC engine and a FaceUnity beauty pipeline behind a single object that
 * the rest of the app calls for channels, roles, audio, video, music mixing and local transcoding.
 * init stores the Context, then creates the engine and the beauty config. Later calls reach the
 * engine through rtcEngine(), which creates the engine again from the stored Context while it is
 * still null. The object's own fields are the shared state: videoPoint, cameraDirection and
 * clientRole. Changes to them, together with AGEngineEventHandler's channel fields, must stay in
 * step with what the engine was last told.
 */
package com.fennonia.agora

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.TextureView
import android.view.View
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.agora.faceunity.BeautyPreset
import com.fennonia.agora.faceunity.BeautyStats
import com.fennonia.agora.faceunity.Config
import com.fennonia.agora.faceunity.FaceUnityBeautyAPI
import com.fennonia.agora.faceunity.FaceUnityBeautySDK
import com.fennonia.agora.faceunity.IEventCallback
import com.fennonia.agora.faceunity.createFaceUnityBeautyAPI
import com.fennonia.net.compat.DeviceExtCompat
import io.agora.mediaplayer.IMediaPlayer
import io.agora.rtc2.AgoraMediaRecorder
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.LocalTranscoderConfiguration
import io.agora.rtc2.LocalTranscoderConfiguration.TranscodingVideoStream
import io.agora.rtc2.RecorderStreamInfo
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.internal.LastmileProbeConfig
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.CameraCapturerConfiguration.CAMERA_DIRECTION
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.VideoEncoderConfiguration.FRAME_RATE
import io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE
import java.lang.ref.WeakReference

object AgoraCompat {

    /**
     * Read only inside initRtcEngine, so assigning it has an effect only if made before the engine
     * is first created.
     */
    var agoraAppKey: String = "YOUR_AGORA_APP_ID"

    /**
     * x is the encoder width and y its height. The transcoder methods swap them into a portrait
     * frame, so 1280x720 becomes 720 wide by 1280 tall.
     */
    private var videoPoint = Point(1280, 720)//360P:640,360 720P:1280,720
    private var rtcEngine: RtcEngineEx? = null
    private var mContextWeakReference: WeakReference<Context>? = null
    /**
     * Created on first use. setupLocalVideo binds views through it, and initBeautyConfig wires it
     * to the engine.
     */
    private val mFaceUnityApi: FaceUnityBeautyAPI by lazy {
        createFaceUnityBeautyAPI()//创建
    }

    /**
     * Evaluated once on first access and the result, null included, is kept. First access
     * therefore belongs after init has created the engine; joinChannel reads it for
     * publishMediaPlayerId.
     */
    val mediaPlayer: IMediaPlayer? by lazy {
        createMediaPlayer()
    }

    private fun initBeautyConfig(context: Context) {
        // Does nothing if engine creation failed. The beauty API is then never initialized or
        // enabled by this path.
        rtcEngine?.also {
            mFaceUnityApi.initialize(
                Config(
                    context,
                    it,
                    FaceUnityBeautySDK.getFuRenderKit(),
                    object : IEventCallback {
                        override fun onBeautyStats(stats: BeautyStats) {
                            Log.d("FaceUnityBeautySDK", "BeautyStats stats = $stats")
                        }
                    },
                    statsEnable = true
                )
            )

            // Enabling comes after initialize so the processing is attached to the engine just
            // passed in.
            mFaceUnityApi.enable(true)//打开美颜
            mFaceUnityApi.setBeautyPreset(BeautyPreset.CUSTOM)
        }
    }

    /**
     * 当前摄像头方向
     */
    private var cameraDirection = CAMERA_DIRECTION.CAMERA_FRONT

    /**
     * The engine only offers a toggle, so switching happens only when the tracked direction says
     * rear. If cameraDirection drifts from the real camera, this flips to the wrong one.
     */
    private fun initCameraFont() {
        if (cameraDirection == CAMERA_DIRECTION.CAMERA_REAR) {
            rtcEngine()?.switchCamera()
            cameraDirection = CAMERA_DIRECTION.CAMERA_FRONT
        }
    }


    /**
     * Shares the object's monitor with rtcEngine(), so two threads cannot create two engines. Any
     * exception is only logged, and rtcEngine stays as it was, so the next rtcEngine() call tries
     * again.
     */
    @Synchronized
    private fun initRtcEngine(context: Context) {
        try {
            LogUtils.d("agora key AgoraCompat:$agoraAppKey")
            val config = RtcEngineConfig()
            config.mContext = context
            config.mAppId = agoraAppKey
            config.mEventHandler = AGEngineEventHandler.mRtcEventHandler
            val engine = RtcEngine.create(config)
            // A safe cast: an engine that is not RtcEngineEx leaves the field null, and every
            // wrapper below then does nothing.
            rtcEngine = (engine as? RtcEngineEx)
            //视频渲染，清晰度增加
            rtcEngine?.enableExtension(
                "agora_video_filters_clear_vision",
                "clear_vision",
                true
            )
            //关闭超分辨率
            rtcEngine?.setParameters("{\"rtc.video.enable_sr\":{\"enabled\":false,\"mode\":2}}")

            rtcEngine?.setParameters("{\"rtc.video.enable_pvc\":false}")
            LogUtils.d("agora init success")
        } catch (e: Exception) {
            LogUtils.d("agora init error:$e")
            e.printStackTrace()
        }
    }

    //订阅事件
    fun addEventHandler(handler: IRtcEventHandler?) {
        // A null handler is ignored rather than registered.
        handler?.also {
            AGEngineEventHandler.addEventHandler(it)
        }
    }

    /**
     * 音乐本地播放音量
     */
    fun adjustAudioLocalVolume(volume: Int) {
        rtcEngine()?.adjustAudioMixingPlayoutVolume(volume)
    }

    /**
     * 音乐发布音量
     */
    fun adjustAudioMixingVolume(volume: Int) {
        rtcEngine()?.adjustAudioMixingPublishVolume(volume)
    }

    fun adjustRecordingSignalVolume(volume: Int) {
        rtcEngine()?.adjustRecordingSignalVolume(volume)
    }

    fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int) {
        rtcEngine()?.adjustUserPlaybackSignalVolume(uid, volume)
    }

    /**
     * The three engine parameters are sent one by one; openAudio3A sends the same keys with true
     * to undo this.
     */
    fun closeAudio3A() {
        rtcEngine()?.setParameters("{\"che.audio.aec.enable\":false}")
        rtcEngine()?.setParameters("{\"che.audio.ans.enable\":false}")
        rtcEngine()?.setParameters("{\"che.audio.agc.enable\":false}")
    }

    fun createMediaPlayer() = rtcEngine()?.createMediaPlayer()

    fun createMediaRecorder(channel: String?, uuid: Int): AgoraMediaRecorder? {
        // The recorder stream is keyed by channel and uid; the third argument is passed as 0.
        val streamInfo: RecorderStreamInfo = RecorderStreamInfo(channel, uuid, 0)
        return rtcEngine()?.createMediaRecorder(streamInfo)
    }

    /**
     * Clears only the event handler state; the engine itself is not destroyed or released here.
     */
    fun destroy() {
        AGEngineEventHandler.release()
    }

    fun destroyMediaRecorder(agoraMediaRecorder: AgoraMediaRecorder?) {
        rtcEngine()?.destroyMediaRecorder(agoraMediaRecorder)
    }

    /**
     * 开启音量提示
     */
    fun enableAudioVolumeIndication(virtualMic: Boolean = true) {
        // Reports every 200 ms when virtualMic is true. An interval of 0 turns volume reports off
        // in the Agora API. The smoothing factor is 3, and voice activity detection is not
        // reported.
        rtcEngine()?.enableAudioVolumeIndication(
            if (virtualMic) 200 else 0,
            3,
            false
        )
    }

    /**
     * 开关人脸检测
     */
    fun enableFaceDetection(enabled: Boolean, msg: String? = "") {
        val code = rtcEngine()?.enableFaceDetection(enabled)
        LogUtils.d("agora onFacePositionChanged enableFaceDetection:$enabled |$code |$msg")
    }

    /**
     * 开关本地视频采集
     */
    fun enableLocalVideo(enableLocalVideo: Boolean = true) {
        rtcEngine()?.enableLocalVideo(enableLocalVideo)
    }

    private var clientRole: Int = 0

    //RtcEngine初始化
    fun init(context: Context) {
        // Stored first so rtcEngine() can rebuild the engine later. It is weak, so once the
        // Context is collected a null engine stays null.
        mContextWeakReference = WeakReference(context)
        FaceUnityBeautySDK.initBeauty(context)
        initRtcEngine(context)
        // Must follow initRtcEngine, because the beauty config needs a live engine and is skipped
        // without one.
        initBeautyConfig(context)
        postDeviceScore()
    }


    /**
     * 加入频道
     */
    fun joinChannel(
        agoraAuth: String?,
        rtcChannel: String?,
        uuid: Int,
        channelProfile: Int =
            Constants.CHANNEL_PROFILE_LIVE_BROADCASTING,
        clientRole: Int = Constants.CLIENT_ROLE_BROADCASTER,
        status: Boolean = false,
        mode: Int = 0,
        enableNoise: Boolean = false,
        noiseMode: Int = 0,
        isActiveVoice: Boolean = true
    ) {
        // Leaving first means a second join replaces the current channel rather than failing; the
        // message is only logged.
        leaveChannel("加入新的频道，需要离开之前频道")
        rtcEngine()?.setChannelProfile(channelProfile)
        switchRole(clientRole)
        // Always resets the encoder to 1280x720 at 24 fps, so an earlier switchVideo360P does not
        // carry into a new channel.
        setChannelVideoConfig()
        rtcEngine()?.setAudioProfile(4)
        rtcEngine()?.setAudioScenario(3)
        setAINSMode(
            enableNoise,
            noiseMode
        )
        adjustRecordingSignalVolume(100)
        // Mode 2 sends local audio only and drops remote video. Mode 3 mutes local and remote
        // audio and video. Any other mode unmutes both local streams.
        when (mode) {
            //语音
            2 -> {
                muteLocalVideoStream(true)
                muteAllRemoteVideoStreams(true)
                muteLocalAudioStream(false)
            }
            //音效
            3 -> {
                muteLocalVideoStream(true)
                muteAllRemoteVideoStreams(true)
                muteAllRemoteAudioStream(true)
                muteLocalAudioStream(true)
            }
            //其他模式：开启本地音视频
            else -> {
                muteLocalStream(false)
            }
        }
        //清理chatroom数据
        AGEngineEventHandler.release()
        AGEngineEventHandler.mChannel = rtcChannel
        // 自动连麦标识
        AGEngineEventHandler.isMatch = status
        //传入模式
        AGEngineEventHandler.channelMode = mode
        val code = rtcEngine()?.let { engine ->
            val option = ChannelMediaOptions()
            // Example: mode 2 or 3 gives false for both audio and video subscription, and mode 0
            // or 1 gives true for both.
            option.autoSubscribeAudio = mode != 2
                    && mode != 3
            option.autoSubscribeVideo = if (2 == mode
                || 3 == mode
            ) false else true
            //本地视频是否发送到频道
            if (mode == 1 && isActiveVoice) {
                option.publishTranscodedVideoTrack = true
                //本地音频是否延音频混流发送给频道
                option.publishMediaPlayerAudioTrack = true
                option.publishMediaPlayerId = mediaPlayer?.mediaPlayerId
            } else {
                option.publishTranscodedVideoTrack = false
                //本地音频是否延音频混流发送给频道
                option.publishMediaPlayerAudioTrack = false
            }
            engine.joinChannel(agoraAuth, rtcChannel, uuid, option)
        }
        // code is the engine's join result, or null when no engine exists.
        LogUtils.d("agora join channel result:${code}|uuid:$uuid|$rtcChannel")
    }

    /**
     * 离开频道
     */
    fun leaveChannel(msg: String = "") {
        LogUtils.d("agora leaveChannel:$msg")
        rtcEngine()?.leaveChannel()
    }

    fun muteAllRemoteAudioStream(enabled: Boolean = false) {
        rtcEngine()?.muteAllRemoteAudioStreams(enabled)
    }

    fun muteAllRemoteVideoStreams(enabled: Boolean = false) {
        rtcEngine()?.muteAllRemoteVideoStreams(enabled)
    }

    fun muteLocalAudioStream(enabled: Boolean = true) {
        rtcEngine()?.muteLocalAudioStream(enabled)
    }

    /**
     * One flag drives both audio and video, so they cannot be set apart here; use the single-track
     * methods for that.
     */
    fun muteLocalStream(muted: Boolean = true) {
        rtcEngine()?.muteLocalAudioStream(muted)
        rtcEngine()?.muteLocalVideoStream(muted)
    }

    fun muteLocalVideoStream(enabled: Boolean = true) {
        rtcEngine()?.muteLocalVideoStream(enabled)
    }

    fun muteRemoteAudioStream(uuid: Int, enabled: Boolean = false) {
        rtcEngine()?.muteRemoteAudioStream(uuid, enabled)
    }

    fun muteRemoteVideoStream(uuid: Int, enabled: Boolean = false) {
        rtcEngine()?.muteRemoteVideoStream(uuid, enabled)
    }

    /**
     * 打开3A
     */
    fun openAudio3A() {
        rtcEngine()?.setParameters("{\"che.audio.aec.enable\":true}")
        rtcEngine()?.setParameters("{\"che.audio.ans.enable\":true}")
        rtcEngine()?.setParameters("{\"che.audio.agc.enable\":true}")
    }

    fun pauseMusic() {
        rtcEngine()?.pauseAudioMixing()
    }


    fun playMusic(path: String?) {
        // Loopback is false, cycle is -1 (repeat without end in the Agora API), and playback
        // starts at position 0.
        rtcEngine()?.startAudioMixing(
            path,
            false,
            -1,
            0
        )
    }

    /**
     * 查询设备评分，登录后上报
     */
    fun postDeviceScore() {
        // Queried even when logged out, but sent only for a logged-in user; a null code is passed
        // on as is.
        val code = rtcEngine()?.queryDeviceScore()
        LogUtils.d("agora device score:$code")
        if (User.isLogin()) {
            DeviceExtCompat.sendDeviceScore(code)//上报设备评分
        }
    }

    /**
     * 预加载频道
     */
    fun preloadChannel(agoraAuth: String?, rtcChannel: String?, uuid: Int) {
        // Sets the audience role on the engine directly, without updating clientRole or
        // AGEngineEventHandler.clientRole.
        rtcEngine()?.enableVideo()
        rtcEngine()?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        rtcEngine()?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        val code =
            rtcEngine()?.preloadChannel(agoraAuth, rtcChannel, uuid)
        LogUtils.d("agora preloadChannel code:$code |channel:$rtcChannel")
    }

    /**
     * 刷新token
     */
    fun refreshToken(agoraAuth: String?) {
        rtcEngine()?.renewToken(agoraAuth)
    }

    //移除事件
    fun removeEventHandler(handler: IRtcEventHandler?) {
        handler?.also {
            AGEngineEventHandler.removeEventHandler(it)
        }
    }

    fun resumeMusic() {
        rtcEngine()?.resumeAudioMixing()
    }

    fun resumePreview() {
        rtcEngine()?.startPreview()
    }


    /**
     * 获取RtcEngine，未初始化时用保存的context初始化
     */
    @Synchronized
    fun rtcEngine(): RtcEngineEx? {
        // Creation is retried on every call while the engine is null and the saved Context is
        // still reachable. Otherwise null is returned, and callers' ?. chains skip their work.
        if (rtcEngine == null) {
            mContextWeakReference?.get()?.also {
                initRtcEngine(it)
            }
        }
        return rtcEngine
    }

    /**
     * 设置AI降噪
     */
    fun setAINSMode(enable: Boolean = false, mode: Int = 0) {
        val code = rtcEngine()?.setAINSMode(enable, mode)
        LogUtils.d("agora setAINSMode code:$code |$enable |$mode")
    }

    fun setSubscribeAudioAllowlist(vararg uid: Int) {
        rtcEngine()?.setSubscribeAudioAllowlist(*uid)
    }

    fun setupLocalVideo(userContainer: View?, isTranscoded: Boolean = false) {
        // A null view is ignored. The transcoded branch renders the transcoder output with uid 0;
        // the other branch lets the beauty API own the local view.
        userContainer?.apply {
            if (isTranscoded) {
                /**
                 * 为本地视频进行设置
                 */
                rtcEngine()?.setupLocalVideo(
                    VideoCanvas(userContainer, VideoCanvas.RENDER_MODE_HIDDEN, 0).also {
                        it.sourceType = Constants.VideoSourceType.VIDEO_SOURCE_TRANSCODED.value
                        // Mirror mode is passed as the raw value 2 rather than a named constant.
                        it.mirrorMode = 2
                    }
                )
            } else {
                //通过美颜接口设置本地视频
                mFaceUnityApi.bindView(this)
            }

        }
    }

    /**
     * 为这条视频流进行设置
     */
    fun setupRemoteVideo(context: Context, uid: Int): View {
        LogUtils.d("agora setupRemoteVideo start:$uid")
        // The view is returned even when there is no engine, and the caller must still add it to a
        // layout for frames to show.
        val view = TextureView(context)
        // 使用 onUserJoined 回调拿到的 uid 作为参数
        val videoCanvas: VideoCanvas = VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid)
        val code = rtcEngine()?.setupRemoteVideo(videoCanvas)
        LogUtils.d("agora setupRemoteVideo end:$code")
        return view
    }

    /**
     * 设置远端视频到指定view
     */
    fun setupRemoteVideo(userContainer: View?, userId: Int?) {
        // A null userId falls back to uid 0.
        rtcEngine()?.setupRemoteVideo(
            VideoCanvas(
                userContainer,
                VideoCanvas.RENDER_MODE_HIDDEN, userId?: 0
            )
        )
    }

    /**
     * 网络质量探测
     */
    fun startLastmileProbeTest() {
        val code = rtcEngine()?.run {
            val config = LastmileProbeConfig()
            config.probeUplink = true //Whether to test uplink
            config.probeDownlink = true //Whether to test downlink
            // Both directions are probed against an expected 10000 bps; results arrive through the
            // engine's event handler, not through this return code.
            config.expectedUplinkBitrate = 10000 //Expected uplink bitrate (bps)
            config.expectedDownlinkBitrate = 10000 //Expected downlink bitrate (bps)
            startLastmileProbeTest(config)
        }
        LogUtils.d("agora startLastmileProbeTest:$code")
    }

    /**
     * 开始本地合图转码
     */
    fun startLocalVideoTranscoder(list: List<TranscodingVideoStream>? = null) {
        /**
         * 需要首先调用 startCameraCapture 设置采集的视频源，
         * 然后再调用 startLocalVideoTranscoder 进行合图
         */
        rtcEngine()?.startCameraCapture(
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
            CameraCapturerConfiguration(CAMERA_DIRECTION.CAMERA_FRONT)
        )

        // Example: with videoPoint 1280x720, the camera layer and the output are both 720x1280 at
        // 24 fps with bitrate 0. The extra streams in list follow the camera layer at zOrder 1.
        rtcEngine()?.apply {
            val config = LocalTranscoderConfiguration()

            //添加主播的合图
            config.transcodingVideoStreams.add(
                TranscodingVideoStream().also {
                    it.sourceType = Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY
                    it.zOrder = 1
                    it.width = videoPoint.y
                    it.height = videoPoint.x
                }
            )
            list?.also {
                config.transcodingVideoStreams.addAll(it)
            }
            config.videoOutputConfiguration = VideoEncoderConfiguration(
                VideoEncoderConfiguration.VideoDimensions(
                    videoPoint.y, videoPoint.x
                ), FRAME_RATE.FRAME_RATE_FPS_24, 0,
                ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            )
            // Later layout or size changes go through updateLocalVideoTranscoder.
            startLocalVideoTranscoder(config)
            //启动以后可以通过updateLocalVideoTranscoder更新配置
        }
    }

    /**
     * 准备画面
     */
    fun startPreview(isTranscoded: Boolean = false) {
        LogUtils.d("agora startPreview start")
        // Both branches first return to the front camera, then preview either the transcoded
        // source or the default camera source.
        when {
            isTranscoded -> {
                initCameraFont()
                val code = rtcEngine()?.startPreview(Constants.VideoSourceType.VIDEO_SOURCE_TRANSCODED)
                LogUtils.d("agora startPreview:$code")
            }
            else -> {
                initCameraFont()
                val code = rtcEngine()?.startPreview()
                LogUtils.d("agora startPreview:$code")
            }
        }
    }

    /**
     * 停止测试
     */
    fun stopLastmileProbeTest() {
        rtcEngine()?.stopLastmileProbeTest()
    }

    fun stopLocalVideoTranscoder() {
        rtcEngine()?.stopLocalVideoTranscoder()
    }

    fun stopMusic() {
        rtcEngine()?.stopAudioMixing()
    }

    fun stopPreview() {
        rtcEngine()?.stopPreview()
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        rtcEngine()?.switchCamera()
        // Toggled after the engine call to mirror its toggle; initCameraFont relies on this field
        // staying accurate.
        cameraDirection = if (cameraDirection == CAMERA_DIRECTION.CAMERA_FRONT) {
            CAMERA_DIRECTION.CAMERA_REAR
        } else {
            CAMERA_DIRECTION.CAMERA_FRONT
        }
    }

    /**
     * 切换到前置摄像头
     */
    fun switchCameraFront() {
        initCameraFont()
    }

    /**
     * 切换角色
     */
    fun switchRole(clientRole: Int = Constants.CLIENT_ROLE_BROADCASTER) {
        // Stored here and in the event handler before the engine call, so callbacks can see the
        // new role even if there is no engine.
        this.clientRole = clientRole
        AGEngineEventHandler.clientRole = this.clientRole
        rtcEngine()?.setClientRole(this.clientRole)
    }

    //切换为低延时观众
    fun switchRoleLow() {
        clientRole = Constants.CLIENT_ROLE_AUDIENCE
        AGEngineEventHandler.clientRole = clientRole
        rtcEngine()?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, ClientRoleOptions().also {
            it.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY//低延时
        })
    }

    fun switchVideo360P() {
        // Checks height only. From 1280x720 this calls updateVideoConfig() with defaults 640x360
        // at 15 fps, then rebuilds the transcoder with no extra streams.
        if (videoPoint.y == 360) return
        updateVideoConfig()
        updateLocalVideoTranscoder()
    }

    fun switchVideo720P() {
        if (videoPoint.y == 720) return
        updateVideoConfig(1280, 720)
        updateLocalVideoTranscoder()
    }

    /**
     * 更新本地合图转码配置
     */
    fun updateLocalVideoTranscoder(list: List<TranscodingVideoStream>? = null) {
        // Builds the same configuration as startLocalVideoTranscoder and replaces the running one.
        // Streams added earlier are kept only if they are passed again in list.
        rtcEngine()?.apply {
            val config = LocalTranscoderConfiguration()

            //添加主播的合图
            config.transcodingVideoStreams.add(
                TranscodingVideoStream().also {
                    it.sourceType = Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY
                    it.zOrder = 1
                    it.width = videoPoint.y
                    it.height = videoPoint.x
                }
            )
            list?.also {
                config.transcodingVideoStreams.addAll(it)
            }
            config.videoOutputConfiguration = VideoEncoderConfiguration(
                VideoEncoderConfiguration.VideoDimensions(
                    videoPoint.y, videoPoint.x
                ), FRAME_RATE.FRAME_RATE_FPS_24, 0,
                ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            )

            updateLocalTranscoderConfiguration(config)
        }
    }

    /**
     * Audio and video are enabled on every join, and the encoder goes back to 720p regardless of
     * the earlier resolution.
     */
    private fun setChannelVideoConfig() {
        rtcEngine()?.enableAudio()
        rtcEngine()?.enableVideo()
        updateVideoConfig(1280, 720)
    }

    /**
     * videoPoint is updated even when the engine is null, so the transcoder methods see the new
     * size. A height of 720 picks 24 fps and any other height picks 15; the bitrate argument 0 is
     * the standard-bitrate constant per the existing comment.
     */
    fun updateVideoConfig(width: Int = 640, height: Int = 360) {
        videoPoint = Point(width, height)
        rtcEngine()?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VideoDimensions(width, height),
                if (height == 720)
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
                else VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,//STANDARD_BITRATE
                ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            )
        )
    }
}
