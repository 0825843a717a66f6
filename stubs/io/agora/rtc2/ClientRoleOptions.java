// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here):
// options of a role change.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
