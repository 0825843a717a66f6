/*
 * Lets one click-listener class drive three buttons of PublishGardenActivity. The index set at
 * construction picks publish, back or add-file, and the clicked view is forwarded to the chosen
 * handler.
 */
package com.selvavo.app.ui.garden.publish;

import android.view.View;

/** Forwards a click to a PublishGardenActivity handler chosen by case index. */
public final class PublishGardenClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PublishGardenActivity activity;

    public PublishGardenClickListener(PublishGardenActivity publishGardenActivity, int i) {
        this.caseIndex = i;
        this.activity = publishGardenActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        PublishGardenActivity publishGardenActivity = this.activity;
        // 0 publishes and 1 goes back; any other value, such as 2, adds a file.
        switch (i) {
            case 0:
                PublishGardenActivity.onPublishClick(publishGardenActivity, view);
                return;
            case 1:
                PublishGardenActivity.onBackClick(publishGardenActivity, view);
                return;
            default:
                PublishGardenActivity.onAddFileClick(publishGardenActivity, view);
                return;
        }
    }
}
