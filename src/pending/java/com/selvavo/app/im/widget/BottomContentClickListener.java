/*
 * Click listener that forwards each tap, together with the tapped view, to one of four static
 * BottomContentView handlers. The handler is selected by the id fixed at construction, so one
 * class stands in for four distinct handlers.
 */
package com.selvavo.app.im.widget;

import android.view.View;

public final class BottomContentClickListener implements View.OnClickListener {
    public final int id;
    public final BottomContentView contentView;

    public BottomContentClickListener(BottomContentView bottomContentView, int i) {
        this.id = i;
        this.contentView = bottomContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 2 each match their own handler, while 3 and every other id go to
        // onFourthViewClick. Each branch returns, so exactly one handler runs per click.
        switch (this.id) {
            case 0:
                BottomContentView.onFirstViewClick(this.contentView, view);
                return;
            case 1:
                BottomContentView.onSecondViewClick(this.contentView, view);
                return;
            case 2:
                BottomContentView.onThirdViewClick(this.contentView, view);
                return;
            default:
                BottomContentView.onFourthViewClick(this.contentView, view);
                return;
        }
    }
}
