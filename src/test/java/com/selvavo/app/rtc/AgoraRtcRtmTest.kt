/*
 * Runs the app's RTC and RTM wrappers under Robolectric against peers built directly from the
 * Agora SDK classes, and checks what the app's handlers and listeners receive. Each test registers
 * its handler or listener first, then drives the peer or the handler chain. It then runs the main
 * looper with settle, so callbacks posted from SDK threads are delivered. The RTC tests unregister
 * before asserting, so a failed assertion leaves no handler behind for later tests. Channel and
 * account names carry System.nanoTime(), so tests never share a channel or an account.
 */
package com.selvavo.app.rtc

import android.os.Looper
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.fennonia.agora.AGEngineEventHandler
import com.fennonia.agora.IRtcEventHandler
import com.fennonia.agora.rtm.RMessage
import com.fennonia.agora.rtm.RtmManage
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.selvavo.app.Backend
import com.selvavo.app.agora.AgoraHelper
import com.selvavo.app.ui.login.LoginCompat
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtm.MessageEvent
import io.agora.rtm.PublishOptions
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * RTC and RTM through the app's wrappers (AgoraHelper/AgoraCompat with the handler chain the app
 * installs, RtmCompat/RtmManage); the peer on the other device is played by the stand-in SDK.
 */
@RunWith(RobolectricTestRunner::class)
class AgoraRtcRtmTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called before the first test only for its side effects; the URL it returns is not
            // used here.
            Backend.url()
        }
    }

    /**
     * Each round runs every due main-looper task and then sleeps 20 ms, so SDK threads can post
     * more work; the default 10 rounds give about 200 ms of sleeping.
     */
    private fun settle(rounds: Int = 10) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun secondUserInTheChannelIsReportedToTheAppsHandler() {
        // Uids are kept in callback order, so the assertion also catches a uid reported twice or
        // the app's own uid 101 coming through.
        val joined = ArrayList<Int>()
        val handler = object : IRtcEventHandler() {
            override fun onUserJoined(uid: Int, elapsed: Int) {
                joined.add(uid)
            }
        }
        val channel = "call" + System.nanoTime()
        // Bound before the join, so no callback from the join or from the peer's arrival can be
        // missed.
        AgoraHelper.getInstance()!!.bindHandlerEvent(handler)
        AgoraHelper.getInstance()!!.joinChannel(token = "rtc", channel = channel, uid = 101)
        settle()

        // The other device joins the same channel as a broadcaster
        val peer = RtcEngine.create(RtcEngineConfig().apply {
            mContext = RuntimeEnvironment.getApplication()
            mAppId = "peer"
            mEventHandler = object : IRtcEngineEventHandler() {}
        })
        peer.setChannelProfile(1)
        peer.setClientRole(1)
        peer.joinChannel("rtc", channel, 202, null)
        settle()
        // Unbound before asserting, so a failed assertion still leaves AgoraHelper without this
        // handler.
        AgoraHelper.getInstance()!!.unBindHandlerEvent(handler)
        // Exactly one entry, the peer's uid 202; the app's own join as 101 must not arrive through
        // onUserJoined.
        assertEquals(listOf(202), joined)
    }

    @Test
    fun callAfterAMissingPeerHangUpIsNotHungUpAtOnce() {
        val hangUps = ArrayList<Int>()
        val handler = object : IRtcEventHandler() {
            override fun onCallHuangUp(channel: String?, code: Int, reason: String?) {
                hangUps.add(code)
            }
        }
        AGEngineEventHandler.addEventHandler(handler)
        // The SDK-facing handler inside the app's chain; its callbacks are called directly here,
        // so no engine or network takes part.
        val engine = AGEngineEventHandler.mRtcEventHandler
        // A stats sample with users = 1, the shape of a sample taken while this device is alone in
        // the channel.
        val alone = IRtcEngineEventHandler.RtcStats().apply { users = 1 }
        // A call whose peer stays missing for ten stats samples is hung up (300)
        AGEngineEventHandler.release()
        // Set after release, so this call's mode is fixed whatever release leaves behind.
        AGEngineEventHandler.channelMode = 0
        engine.onUserJoined(202, 1000)
        repeat(10) { engine.onRtcStats(alone) }
        assertEquals(listOf(300), hangUps)

        // The next call: one short sample right after the peer joins is no reason to hang up
        AGEngineEventHandler.release()
        engine.onUserJoined(303, 1000)
        // A single lone sample; if release did not restart the missing-peer count from the first
        // call, this sample would push it over and add a second 300.
        engine.onRtcStats(alone)
        AGEngineEventHandler.removeEventHandler(handler)
        assertEquals(listOf(300), hangUps)
    }

    @Test
    fun callMessagesGoBothWaysOverRtm() {
        val name = "rtm" + System.nanoTime()
        // Registration and login run blocking, so User.userId is set before the listener and the
        // RTM connection below use it.
        runBlocking {
            ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }
            LoginCompat.saveLoginData(ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) }?.data)
        }
        val me = User.userId!!
        val received = ArrayList<RMessage>()
        RtmManage.getInstance()!!.addRtmClientListener(object : SimpleRtmClientListener() {
            override fun onMessageEvent(messageEvent: MessageEvent?) {
                // Each event's data is parsed back into an RMessage with Gson, so anything that is
                // not RMessage JSON fails the test here.
                received.add(GsonUtils.gson.fromJson(messageEvent?.message?.data.toString(), RMessage::class.java))
            }
        })
        // The login screen starts from a released RTM, the call screen then connects
        RtmCompat.release()
        RtmCompat.connect("call1")

        // The other user's client on its device
        val peerGot = ArrayList<String>()
        // The peer client logs in with user id 9999, the id the app sends to below.
        val peer = RtmClient.create(RtmConfig.Builder("app", "9999").eventListener(object : RtmEventListener {
            override fun onMessageEvent(event: MessageEvent?) {
                peerGot.add(event?.message?.data.toString())
            }
        }).build())
        peer.login("peer", null)
        settle()

        // App to peer: sendMessageToPeer addresses the peer by its RTM user id.
        RtmManage.getInstance()!!.sendMessageToPeer("9999", GsonUtils.gson.toJson(RMessage(1, "call1").apply { text = "hi" }))
        // Peer to app: published straight to the app user's id with the USER channel type, the
        // direct-message path.
        peer.publish(me, GsonUtils.gson.toJson(RMessage(1, "call1").apply { text = "hello" }),
            PublishOptions().apply { setChannelType(RtmConstants.RtmChannelType.USER) }, null)
        settle()
        // Logged out before asserting, so the RTM connection does not outlive the test when an
        // assertion fails.
        RtmCompat.logout()
        // single() also fails on duplicates, so each side must get exactly one message; the peer
        // sees raw JSON, so the quoted text is searched for.
        assertTrue(peerGot.single().contains("\"hi\""))
        assertEquals("hello", received.single().text)
    }
}
