/*
 * Wraps a BadgeImageView and a selector as a Function0 that runs one of two badge-tap callbacks on
 * that view and returns its result.
 */
package com.selvavo.app.ui.badge;

import kotlin.jvm.functions.Function0;

public final class BadgeImageViewDispatcher implements Function0 {
    // Picks which BadgeImageView callback invoke() runs.
    public final int selector;

    public BadgeImageViewDispatcher(BadgeImageView badgeImageView, int i10) {
        this.selector = i10;
        this.view = badgeImageView;
    }

    @Override
    public final Object invoke() {
        // Only 0 runs onBadgeTapped. Every other selector runs notifyBadgeTapped.
        switch (this.selector) {
            case 0:
                return BadgeImageView.onBadgeTapped(this.view);
            default:
                return BadgeImageView.notifyBadgeTapped(this.view);
        }
    }

    public final BadgeImageView view;
}
