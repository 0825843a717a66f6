/*
 * Static pass-throughs to AudioManager and AudioTrack that list audio devices and register device
 * and routing listeners.
 */
package io.agora.base.internal.voiceengine;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.annotation.NonNull;

public final class b_2 {
  @NonNull
  public static AudioDeviceInfo[] m(@NonNull AudioManager audioManager) {
    // GET_DEVICES_ALL returns both input and output devices in one array.
    return audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
  }

  public static void n(
          @NonNull AudioManager manager, @NonNull AudioDeviceCallback callback) {
    // With a null Handler, AudioManager delivers device callbacks through the main Looper.
    manager.registerAudioDeviceCallback(callback, null);
  }

  public static void g(
          @NonNull AudioTrack track, @NonNull AudioTrack.OnRoutingChangedListener listener) {
    track.addOnRoutingChangedListener(listener, null);
  }
}
