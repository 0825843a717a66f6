/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.manager.hqvoicemessage.HQVoiceMsgDownloadManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.manager.hqvoicemessage;

/**
 * Downloads high-quality voice files from the SDK's file servers. Voice files here are already on
 * this machine, so there is never a download to resume.
 */
public class HQVoiceMsgDownloadManager {
    private static final HQVoiceMsgDownloadManager INSTANCE = new HQVoiceMsgDownloadManager();

    public static HQVoiceMsgDownloadManager getInstance() {
        return INSTANCE;
    }

    public void resumeDownloadService() {
    }
}
