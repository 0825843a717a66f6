/*
 * Packages twelve deferred actions as one Runnable class, so each can be passed wherever a
 * Runnable is accepted without a class of its own. The actions cover live-room widgets, prop and
 * gift countdowns, the rank screen, the floating talk window, a beauty control panel, voice
 * recording and the Rong IM library. kind picks the action and target is the object it acts on;
 * both are fixed at construction. run casts target to the class its branch expects and calls a
 * method with it.
 */
package com.selvavo.app.ui.live.widget;

import com.common.base.common.manage.RecordVoiceManage;
import com.fennonia.beauty.control.FaceBeautyControlView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.dynamic.widget.PostProgressView;
import com.selvavo.app.ui.prop.widget.PropTimeView;
import com.selvavo.app.ui.prop.widget.PropTimeView$startCountdownTimer$1;
import com.selvavo.app.ui.rank.RankActivity;
import com.selvavo.app.ui.talk.widget.LuckyGiftSendView;
import com.selvavo.app.ui.talk.widget.LuckyGiftSendView$countdownHide$1;
import com.selvavo.app.ui.talk.widget.TalkInputView;
import com.selvavo.app.window.FloatingTalkView;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.sight.player.SightPlayerActivity;

public final class LiveDeferredRunnable implements Runnable {

    // Selects which action run() performs.
    public final int kind;

    /**
     * Stored as Object. It must be an instance of the class the kind's branch casts to, or run
     * throws ClassCastException.
     */
    public final Object target;

    public LiveDeferredRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveMessageView.animateTabArrow((LiveMessageView) this.target);
                return;
            case 1:
                PropTimeView$startCountdownTimer$1.showExpiredText((PropTimeView) this.target);
                return;
            case 2:
                RankActivity.restoreTabPosition((RankActivity) this.target);
                return;
            case 3:
                LuckyGiftSendView$countdownHide$1.checkHide((LuckyGiftSendView) this.target);
                return;
            case 4:
                TalkInputView.openInputLater((TalkInputView) this.target);
                return;
            case 5:
                FloatingTalkView.showBannedAndQuit((FloatingTalkView) this.target);
                return;
            // Kinds 6 through 8 target classes from the Rong IM library rather than app widgets.
            case 6:
                MessageViewModel.a((MessageViewModel) this.target);
                return;
            case 7:
                RongNotificationManager.a((RongNotificationManager) this.target);
                return;
            case 8:
                SightPlayerActivity.h((SightPlayerActivity) this.target);
                return;
            case 9:
                PostProgressView.hideView((PostProgressView) this.target);
                return;
            // Refreshes only the panel whose checkbox is checked in the beauty radio group: the
            // skin-beauty view with its params, or the face-shape view with its params.
            case 10:
                FaceBeautyControlView faceBeautyControlView = (FaceBeautyControlView) this.target;
                if (faceBeautyControlView.beautyRadioGroup.getCheckedCheckBoxId() == R.id.beauty_radio_skin_beauty) {
                    faceBeautyControlView.refreshBeautyPanel(faceBeautyControlView.skinBeautyView, faceBeautyControlView.skinBeautyParams);
                    return;
                } else {
                    if (faceBeautyControlView.beautyRadioGroup.getCheckedCheckBoxId() == R.id.beauty_radio_face_shape) {
                        faceBeautyControlView.refreshBeautyPanel(faceBeautyControlView.faceShapeView, faceBeautyControlView.faceShapeParams);
                        return;
                    }
                    // When the checked id matches neither skin beauty nor face shape, the run ends
                    // without refreshing any panel.
                    return;
                }
            // Any kind above 10, or below 0, runs the voice-recording timer loop on a
            // RecordVoiceManage target.
            default:
                RecordVoiceManage.runTimerLoop((RecordVoiceManage) this.target);
                return;
        }
    }
}
