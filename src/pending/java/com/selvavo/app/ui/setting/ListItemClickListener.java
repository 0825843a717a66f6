/*
 * Handles clicks on rows of two different lists with one View.OnClickListener, holding three
 * untyped references that are cast only when clicked. Kind decides both the handler and how the
 * three references are read, so the constructor's argument order must match the kind.
 */
package com.selvavo.app.ui.setting;

import android.view.View;

import com.common.base.common.lang.Lang;
import com.fennonia.net.response.SimpleUser;

public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object item;

    public ListItemClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.holder = obj2;
        this.item = obj3;
    }

    @Override
    public final void onClick(View view) {
        // For kind 0 owner is the BlocklistActivity, holder its BlocklistItemHolder and item the
        // SimpleUser; for any other kind owner is the LangItemHolder, holder the LangAdapter and
        // item the Lang, so the fields change roles between cases.
        switch (this.kind) {
            case 0:
                BlocklistActivity.BlocklistItemHolder.blockUser((BlocklistActivity) this.owner,
                        (BlocklistActivity.BlocklistItemHolder) this.holder, (SimpleUser) this.item, view);
                return;
            default:
                LangAdapter.LangItemHolder.onItemClick((LangAdapter.LangItemHolder) this.owner,
                        (LangAdapter) this.holder, (Lang) this.item, view);
                return;
        }
    }
}
