/*
 * Shares one TextView.OnEditorActionListener class across nine owners: a MessageCallView, friend
 * and member search screens, a live-link search dialog, a text input dialog, live and talk input
 * views and a moment details screen. The owner is stored untyped, and lambdaId decides both the
 * cast applied to it and the static handler that receives the editor action.
 */
package com.selvavo.app.ui.call.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selvavo.app.ui.contact.SearchFriendActivity;
import com.selvavo.app.ui.group.details.add.SearchAddMemberActivity;
import com.selvavo.app.ui.group.details.member.SearchMemberActivity;
import com.selvavo.app.ui.live.link.dialog.LiveLinkSearchDialogFragment;
import com.selvavo.app.ui.live.stickers.InputTextDialogFragment;
import com.selvavo.app.ui.live.widget.LiveInputView;
import com.selvavo.app.ui.moment.MomentDetailsActivity;
import com.selvavo.app.ui.talk.widget.TalkInputView;

public final class TextEditorActionListener implements TextView.OnEditorActionListener {
    // Selects which owner's editor-action handler this instance forwards to.
    public final int lambdaId;
    /**
     * Held as Object because its type varies with lambdaId. It must be an instance of the class
     * that the matching case casts it to.
     */
    public final Object target;

    public TextEditorActionListener(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A mismatched id and target fail at the cast with ClassCastException before any handler
        // runs. For instance, id 1 with a MessageCallView target throws. Ids outside 0 to 7 all
        // reach TalkInputView.handleEditorAction.
        switch (this.lambdaId) {
            case 0:
                return MessageCallView._init_$lambda$4((MessageCallView) this.target, textView, i, keyEvent);
            case 1:
                return SearchFriendActivity.initView$lambda$7$lambda$1((SearchFriendActivity) this.target, textView, i, keyEvent);
            case 2:
                return SearchAddMemberActivity.initTitle$lambda$7((SearchAddMemberActivity) this.target, textView, i, keyEvent);
            case 3:
                return SearchMemberActivity.initView$lambda$3$lambda$0((SearchMemberActivity) this.target, textView, i, keyEvent);
            case 4:
                return LiveLinkSearchDialogFragment.onStart$lambda$4$lambda$2((LiveLinkSearchDialogFragment) this.target, textView, i, keyEvent);
            case 5:
                return InputTextDialogFragment.initView$lambda$23$lambda$22((InputTextDialogFragment) this.target, textView, i, keyEvent);
            case 6:
                return LiveInputView.initView$lambda$17$lambda$16((LiveInputView) this.target, textView, i, keyEvent);
            case 7:
                return MomentDetailsActivity.initView$lambda$6$lambda$5$lambda$4((MomentDetailsActivity) this.target, textView, i, keyEvent);
            default:
                return TalkInputView.handleEditorAction((TalkInputView) this.target, textView, i, keyEvent);
        }
    }
}
