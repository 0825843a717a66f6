// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// the settings of a last-mile network probe.
package io.agora.rtc2.internal;

public class LastmileProbeConfig {
    public boolean probeUplink;
    public boolean probeDownlink;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
