/*
 * Window insets listener that forwards each insets pass to a UiHelperKt function together with the
 * stored activity and the view, and returns that function's insets as its own result.
 */
package com.ixteren.wang.common.helper;

import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

    // 0: callback is a Function3, otherwise a Function2
    public final int type;

    public final FragmentActivity activity;

    public final Function callback;

    public WindowInsetsApplier(FragmentActivity activity, Function callback, int type) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Type 0 needs a Function3 callback and any other value needs a Function2; a callback of
        // the wrong arity throws ClassCastException at this cast.
        switch (type) {
            case 0:
                return UiHelperKt.applyInsetsWithView(activity, (Function3) callback, view, insets);
            default:
                return UiHelperKt.applyInsets(activity, (Function2) callback, view, insets);
        }
    }

}
