// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// the client's event listener; only the events the app handles are declared.
package io.agora.rtm;

public interface RtmEventListener {
    default void onMessageEvent(MessageEvent event) {
    }

    default void onTokenPrivilegeWillExpire(String channelName) {
    }
}
