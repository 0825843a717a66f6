// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// marks members that the native side of the SDK calls. Kept so the RTM data classes compile.
package io.agora.rtm.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CalledByNative {
}
