/*
 * Two-argument Kotlin function whose type field picks one of six static targets; it casts both
 * arguments to that target's parameter types and returns the target's result.
 */
package com.ixteren.wang.common.helper;

import com.selvavo.app.compat.DownloadCompat;
import com.selvavo.app.im.ui.CustomConversationFragment;

import io.rong.imkit.MessageItemLongClickAction;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class UiHelperFunction implements Function2 {

    // Selects which two-argument function this instance stands for
    public final int type;

    public UiHelperFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (type) {
            case 0:
                return UiHelperKt.combineInts((Integer) first, (Integer) second);
            case 1:
                // Argument order differs here: the second argument supplies the String and the
                // first, unboxed, supplies the Boolean, so a null first argument throws
                // NullPointerException.
                return DownloadCompat.onStartDownload((String) second, ((Boolean) first).booleanValue());
            case 2:
                return com.selvavo.app.helper.FileHelperKt.onDownloadProgress((Long) first, (Long) second);
            case 3:
                return CustomConversationFragment.compareByPriority((MessageItemLongClickAction) first, (MessageItemLongClickAction) second);
            case 4:
                return CombinedContext.b((String) first, (CoroutineContext.Element) second);
            default:
                // Types above 4, and negative ones, all land on this case.
                return CoroutineContext.DefaultImpls.a((CoroutineContext) first, (CoroutineContext.Element) second);
        }
    }
}
