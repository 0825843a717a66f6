/*
 * Wraps one of three match-related calls on a captured AnchorCompat as a no-argument Kotlin
 * function; invoke returns the chosen static method's result.
 */
package com.selvavo.app.compat;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the match actions on the captured {@link AnchorCompat}, selected by {@code kind}.
 */
public final class AnchorCompatFunction0 implements Function0 {

    public final int kind;

    public final AnchorCompat anchor;

    public AnchorCompatFunction0(
            AnchorCompat anchor,
            int kind
    ) {
        this.kind = kind;
        this.anchor = anchor;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 go to the two keepMatch helpers, one for a single state change and one for
        // retrying. Any other value goes to runStartMatching.
        switch (kind) {
            case 0: {
                return AnchorCompat$keepMatch$1.changeMatchStateOnce(anchor);
            }

            case 1: {
                return AnchorCompat$keepMatch$1.changeMatchStateRetry(anchor);
            }

            default:
                return AnchorCompat.runStartMatching(anchor);
        }
    }
}
