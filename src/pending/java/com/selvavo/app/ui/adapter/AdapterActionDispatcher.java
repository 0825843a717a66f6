/*
 * Wraps a target object and an int into a no-argument Kotlin function that later runs one of six
 * handlers, picked by an index fixed at construction. Both constructors store the same three
 * fields and differ only in parameter order. The target is cast in each case, so it must match the
 * type that case expects or the call throws ClassCastException.
 */
package com.selvavo.app.ui.adapter;

import com.selvavo.app.ui.call.compat.CallCompat;
import com.selvavo.app.ui.dialog.DialogTalkJoinFragment;
import com.selvavo.app.ui.five.family.FamilyDetailsActivity;
import com.selvavo.app.ui.message.fandom.FandomSettingActivity;
import com.selvavo.app.ui.message.fandom.dialog.FandomLevelAdapter;

import kotlin.jvm.functions.Function0;

public final class AdapterActionDispatcher implements Function0 {
    public final int position;
    public final Object target;

    /**
     * Selects the handler: values 0 to 4 pick explicit cases, and any other value falls to the
     * FandomLevelAdapter default.
     */
    public final int caseIndex;

    public AdapterActionDispatcher(int i, Object obj, int i2) {
        this.caseIndex = i2;
        this.position = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return LanguageLabelAdapter.onTabClicked((LanguageLabelAdapter) this.target, this.position);
            case 1:
                // In this case the target is a String rather than a UI object, and the int goes
                // first to CallCompat.
                String pkgName = (String) this.target;
                return CallCompat.onStartCallCanceled(this.position, pkgName);
            case 2:
                return DialogTalkJoinFragment.launchJoinRoom((DialogTalkJoinFragment) this.target, this.position);
            case 3:
                FamilyDetailsActivity activity = (FamilyDetailsActivity) this.target;
                // Unlike the other cases, the argument order here is position first, then the
                // activity.
                return FamilyDetailsActivity.handleMoreChoice(this.position, activity);
            case 4:
                return FandomSettingActivity.setLevelAndRefresh((FandomSettingActivity) this.target, this.position);
            default:
                return FandomLevelAdapter.FandomLevelViewHolder.onLevelClicked((FandomLevelAdapter) this.target, this.position);
        }
    }

    /**
     * Has the same effect as the first constructor; only the order of the target and position
     * parameters differs.
     */
    public AdapterActionDispatcher(Object obj, int i, int i2) {
        this.caseIndex = i2;
        this.target = obj;
        this.position = i;
    }
}
