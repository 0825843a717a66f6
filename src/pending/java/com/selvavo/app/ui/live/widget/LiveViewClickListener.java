/*
 * Turns two LiveView click handlers into View.OnClickListener objects; each handler receives the
 * bound LiveView and the clicked view.
 */
package com.selvavo.app.ui.live.widget;

import android.view.View;

public final class LiveViewClickListener implements View.OnClickListener {

    // Selects which click handler onClick() runs.
    public final int kind;

    public final LiveView target;

    public LiveViewClickListener(LiveView liveView, int kind) {
        this.kind = kind;
        this.target = liveView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LiveView.runInitListenerBack(this.target, view);
                return;
            // Kinds other than 0 run the toggle handler.
            default:
                LiveView.runInitListenerToggle(this.target, view);
                return;
        }
    }
}
