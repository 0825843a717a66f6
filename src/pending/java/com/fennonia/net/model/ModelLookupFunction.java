/*
 * Wraps one captured string and an integer selector in a no-argument Kotlin function. When invoke
 * runs, it passes the string to the static method the selector picks and returns that method's
 * result.
 */
package com.fennonia.net.model;

import com.selvavo.app.rtc.RtmCompat;
import com.selvavo.app.ui.call.SystemDispatchActivity;

import kotlin.jvm.functions.Function0;

/**
 * Forwards the captured string to one of several static targets selected by {@code kind}.
 */
public final class ModelLookupFunction implements Function0 {

    /**
     * Fixed at construction. Values 0 to 4 each pick a specific target, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;

    public final String argument;

    public ModelLookupFunction(
            String argument,
            int kind
    ) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return BadgeViewModel.createBadgePagingSource(argument);
            }

            case 1: {
                return FandomViewModel.createMemberPagingSource(argument);
            }

            case 2: {
                return FandomViewModel.createAlbumPagingSource(argument);
            }

            case 3: {
                return RtmCompat.onConnect(argument);
            }

            case 4: {
                return RtmCompat.onRefreshConnect(argument);
            }

            // Reached by any kind outside 0 to 4; for example, kind 5 and kind -1 both end here.
            default:
                return SystemDispatchActivity.onPermissionDenied(argument);
        }
    }
}
