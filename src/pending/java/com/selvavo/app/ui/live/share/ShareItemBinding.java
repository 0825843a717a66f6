/*
 * Defers a row's selection toggle as a no-argument Kotlin function by pairing a view holder with
 * its bound item, so one class serves two share lists. Id 0 treats the pair as a
 * TalkShareUserItemHolder with a Personal. Any other id treats it as a RecentChatItemHolder with
 * an ImConversation.
 */
package com.selvavo.app.ui.live.share;

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder;
import com.fennonia.net.response.Personal;
import com.selvavo.app.im.data.ImConversation;

import kotlin.jvm.functions.Function0;

public final class ShareItemBinding implements Function0 {
    public final int caseId;
    public final BaseViewHolder holder;
    /**
     * Typed as Object because its concrete type depends on caseId. A mismatched holder and item
     * only fail, with ClassCastException, when invoke runs.
     */
    public final Object item;

    public ShareItemBinding(BaseViewHolder baseViewHolder, Object obj, int i) {
        this.caseId = i;
        this.holder = baseViewHolder;
        this.item = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LiveShareUserAdapter.TalkShareUserItemHolder.toggleSelection((LiveShareUserAdapter.TalkShareUserItemHolder) this.holder, (Personal) this.item);
            default:
                return RecentChatAdapter.RecentChatItemHolder.toggleSelection((RecentChatAdapter.RecentChatItemHolder) this.holder, (ImConversation) this.item);
        }
    }
}
