// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// a data type that the RTM event classes carry; the app reads none of its members.
package io.agora.rtm;

public class AffectedResources {
}
