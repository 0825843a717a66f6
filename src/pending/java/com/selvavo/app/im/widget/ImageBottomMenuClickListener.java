/*
 * Click listener that forwards each tap and the tapped view to one of two static
 * ImageBottomMenuView handlers, chosen by the id set at construction.
 */
package com.selvavo.app.im.widget;

import android.view.View;

public final class ImageBottomMenuClickListener implements View.OnClickListener {
    public final int id;
    public final ImageBottomMenuView menuView;

    public ImageBottomMenuClickListener(ImageBottomMenuView imageBottomMenuView, int i) {
        this.id = i;
        this.menuView = imageBottomMenuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects onFirstMenuClick. Every other id, including a negative one, selects
        // onSecondMenuClick.
        switch (this.id) {
            case 0:
                ImageBottomMenuView.onFirstMenuClick(this.menuView, view);
                return;
            default:
                ImageBottomMenuView.onSecondMenuClick(this.menuView, view);
                return;
        }
    }
}
