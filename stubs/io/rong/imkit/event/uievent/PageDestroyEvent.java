/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.event.uievent.PageDestroyEvent. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.event.uievent;

public class PageDestroyEvent implements PageEvent {
}
