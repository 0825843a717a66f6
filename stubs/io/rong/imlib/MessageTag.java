/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.MessageTag. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a MessageContent type (its object name, e.g. "RC:TxtMsg") and how it is kept:
 * NONE is delivered only, ISPERSISTED is stored in the conversation, ISCOUNTED is stored and
 * counted as unread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED | ISPERSISTED;
}
