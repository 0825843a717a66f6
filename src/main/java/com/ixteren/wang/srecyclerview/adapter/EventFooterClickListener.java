/*
 * Click listener for a footer that routes each click, with the clicked view, to one of two static
 * DefaultEventDelegate.EventFooter handlers on the stored delegate.
 */
package com.ixteren.wang.srecyclerview.adapter;

import android.view.View;

public final class EventFooterClickListener implements View.OnClickListener {

    // Selects which footer click handler runs
    public final int type;

    public final DefaultEventDelegate delegate;

    public EventFooterClickListener(DefaultEventDelegate defaultEventDelegate, int type) {
        this.type = type;
        this.delegate = defaultEventDelegate;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs the load-more handler; any other value, not only 1, runs the retry handler.
        switch (this.type) {
            case 0:
                DefaultEventDelegate.EventFooter.onLoadMoreClick(this.delegate, view);
                break;
            default:
                DefaultEventDelegate.EventFooter.onRetryClick(this.delegate, view);
                break;
        }
    }

}
