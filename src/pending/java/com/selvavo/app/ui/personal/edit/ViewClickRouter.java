/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class, each instance
 * fixed to a single static handler by its action number. It keeps no activity, fragment or view
 * reference, so every handler receives only the clicked View and has to reach any context it needs
 * through that view. One class thus serves seventeen targets across the personal, prop, talk and
 * window packages.
 */
package com.selvavo.app.ui.personal.edit;

import android.view.View;

import com.selvavo.app.ui.prop.dialog.DialogPropMyFragment;
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment;
import com.selvavo.app.ui.talk.contribute.ContributeDialogFragment;
import com.selvavo.app.ui.talk.dialog.TalkButtonDialogFragment;
import com.selvavo.app.ui.talk.dialog.TalkCreateRoomDialogFragment;
import com.selvavo.app.ui.talk.dialog.TalkDataDetailsDialogFragment;
import com.selvavo.app.ui.talk.dialog.TalkDataDialogFragment;
import com.selvavo.app.ui.talk.dialog.TalkEditRoomDialogFragment;
import com.selvavo.app.ui.talk.dialog.TalkEmojiDialogFragment;
import com.selvavo.app.ui.talk.room.widget.TalkGameListView;
import com.selvavo.app.ui.talk.share.TalkShareDialogFragment;
import com.selvavo.app.ui.talk.task.TalkTaskDialogFragment;
import com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment;
import com.selvavo.app.ui.talk.viewer.ViewerAdminDialogFragment;
import com.selvavo.app.ui.talk.widget.TalkInputView;
import com.selvavo.app.window.FloatingLiveView;

/** Routes a click to a static view-only handler in one of several screens, chosen by actionId. */
public final class ViewClickRouter implements View.OnClickListener {

    /**
     * The only state an instance holds: values 0 to 15 each name one handler, and every other
     * value falls to the FloatingLiveView handler.
     */
    public final int actionId;

    /**
     * Accepts any int without checking, so a number outside 0 to 15, for example 16 or -3, routes
     * to the FloatingLiveView handler instead of failing.
     */
    public ViewClickRouter(int i) {
        actionId = i;
    }

    @Override
    public final void onClick(View view) {
        // Cases run densely from 0 to 15. A new target needs the next free number as its own case
        // ahead of the default, because the default already catches every unlisted value.
        switch (actionId) {
            case 0:
                // Case 0 calls the one-argument EditGoodLangActivity.bindLifecycleEventsLambda0,
                // which takes only the view, unlike the activity-taking handlers used by
                // EditGoodLangClickListener.
                EditGoodLangActivity.bindLifecycleEventsLambda0(view);
                return;
            case 1:
                DialogPropMyFragment.bindEventsLambda2(view);
                return;
            case 2:
                DialogPropStoreFragment.bindEventsLambda1(view);
                return;
            case 3:
                ContributeDialogFragment.bindEventsLambda3(view);
                return;
            case 4:
                TalkButtonDialogFragment.bindLifecycleEventsLambda2(view);
                return;
            case 5:
                TalkCreateRoomDialogFragment.bindLifecycleEventsLambda2(view);
                return;
            case 6:
                TalkDataDetailsDialogFragment.bindEventsLambda4(view);
                return;
            case 7:
                TalkDataDialogFragment.bindEventsLambda2(view);
                return;
            case 8:
                // Handler names differ from screen to screen, so each case has to be matched
                // against its own class instead of assumed from a neighbour.
                TalkEditRoomDialogFragment.bindLifecycleEventsLambda0(view);
                return;
            case 9:
                TalkEmojiDialogFragment.bindEventsLambda3(view);
                return;
            case 10:
                // Case 10 targets a view class, TalkGameListView, yet like the dialog cases it
                // gets only the clicked View.
                TalkGameListView.bindLifecycleEventsLambda3(view);
                return;
            case 11:
                TalkShareDialogFragment.bindEventsLambda4(view);
                return;
            case 12:
                TalkTaskDialogFragment.bindEventsLambda2(view);
                return;
            case 13:
                // Case 13 calls a setData handler rather than a bind method.
                TalkViewerDialogFragment.setDataLambda3(view);
                return;
            case 14:
                ViewerAdminDialogFragment.bindEventsLambda1(view);
                return;
            case 15:
                // Case 15 is the second view-class target, TalkInputView.
                TalkInputView.bindLifecycleEventsLambda2(view);
                return;
            default:
                // Reached by 16 and by any other number not listed above.
                FloatingLiveView.bindLifecycleEventsLambda3(view);
                return;
        }
    }
}
