/*
 * Lets one touch-listener class serve two text areas of PublishGardenActivity: the content area
 * for index 0 and the title for any other index. The handler's boolean is returned to the
 * framework, where true marks the touch as consumed and false lets the view go on handling it.
 */
package com.selvavo.app.ui.garden.publish;

import android.view.MotionEvent;
import android.view.View;

/** Forwards a touch event to a PublishGardenActivity handler chosen by case index. */
public final class PublishGardenTouchListener implements View.OnTouchListener {
    public final int caseIndex;
    public final PublishGardenActivity activity;

    public PublishGardenTouchListener(PublishGardenActivity publishGardenActivity, int i) {
        this.caseIndex = i;
        this.activity = publishGardenActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.caseIndex;
        PublishGardenActivity publishGardenActivity = this.activity;
        switch (i) {
            case 0:
                return PublishGardenActivity.onContentTouch(publishGardenActivity, view, motionEvent);
            default:
                return PublishGardenActivity.onTitleTouch(publishGardenActivity, view, motionEvent);
        }
    }
}
