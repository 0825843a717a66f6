/*
 * Connects the gift record screen's data and status updates to GiftRecordFragment through a
 * one-argument Kotlin function chosen by kind.
 */
package com.selvavo.app.ui.setting.gift;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GiftRecordAction implements Function1 {
    public final int kind;
    public final GiftRecordFragment fragment;

    public GiftRecordAction(GiftRecordFragment giftRecordFragment, int i) {
        this.kind = i;
        this.fragment = giftRecordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 replaces the shown records with the given List; every other kind passes an
        // Integer status to handleStatus.
        switch (this.kind) {
            case 0:
                return GiftRecordFragment.replaceRecords(this.fragment, (List) obj);
            default:
                return GiftRecordFragment.handleStatus(this.fragment, (Integer) obj);
        }
    }
}
