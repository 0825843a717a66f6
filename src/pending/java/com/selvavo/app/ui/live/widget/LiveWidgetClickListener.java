/*
 * Provides four click listeners for live-room widgets that need no bound instance. kind picks a
 * static handler on LiveEndView, LiveInputView, LiveMessageTabView or LiveRecommendView, which
 * receives only the clicked view.
 */
package com.selvavo.app.ui.live.widget;

import android.view.View;

public final class LiveWidgetClickListener implements View.OnClickListener {

    // Selects which click handler onClick() runs.
    public final int kind;

    public LiveWidgetClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LiveEndView.runInitListener(view);
                return;
            case 1:
                LiveInputView.onClickNoop(view);
                return;
            case 2:
                LiveMessageTabView.onViewClicked(view);
                return;
            // Kind 3 and every unlisted kind go to the recommend view's handler.
            default:
                LiveRecommendView.onViewClicked(view);
                return;
        }
    }
}
