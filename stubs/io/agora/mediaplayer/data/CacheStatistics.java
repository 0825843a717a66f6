// Stand-in for the Agora RTC 4.x SDK media player (native library, cannot run here):
// a data type the observer's callbacks name; the app reads none of its members.
package io.agora.mediaplayer.data;

public class CacheStatistics {
}
