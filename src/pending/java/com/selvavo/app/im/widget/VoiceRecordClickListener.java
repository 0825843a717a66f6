/*
 * Click listener that passes the VoiceRecordView and the clicked view to onFirstClick when its id
 * is 0, and to onSecondClick for any other id.
 */
package com.selvavo.app.im.widget;

import android.view.View;

public final class VoiceRecordClickListener implements View.OnClickListener {
    public final int id;
    public final VoiceRecordView recordView;

    /**
     * Nothing validates the id, so an instance built with, say, 7 behaves exactly like one built
     * with 1.
     */
    public VoiceRecordClickListener(VoiceRecordView voiceRecordView, int i) {
        this.id = i;
        this.recordView = voiceRecordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                VoiceRecordView.onFirstClick(this.recordView, view);
                return;
            default:
                VoiceRecordView.onSecondClick(this.recordView, view);
                return;
        }
    }
}
