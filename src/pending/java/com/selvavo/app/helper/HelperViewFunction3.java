/*
 * Serves three unrelated three-argument callbacks with one class. The constructor captures a view
 * or activity, typed as KeyEvent.Callback because both ImageView and Activity implement that
 * interface. invoke casts it and the arguments per kind and forwards them to the matching static
 * method.
 */
package com.selvavo.app.helper;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.selvavo.app.ui.apply.ApplyAnchorActivity;
import com.selvavo.app.ui.moment.MomentDetailsActivity;

import kotlin.jvm.functions.Function3;

/**
 * Three-argument callback that forwards to a static target on the captured view or activity;
 * {@code kind} selects the target.
 */
public final class HelperViewFunction3 implements Function3 {

    public final int kind;

    /**
     * Must match kind: an ImageView for 0, an ApplyAnchorActivity for 1, and a
     * MomentDetailsActivity otherwise, or the cast in invoke fails.
     */
    public final KeyEvent.Callback view;

    public HelperViewFunction3(
            KeyEvent.Callback view,
            int kind
    ) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The branches expect different argument types: (Boolean, String, String) for 0, three
        // Integers for 1, and (Integer, Integer, Boolean) otherwise.
        switch (kind) {
            case 0: {
                return ImageViewHelperKt.invokeLoadLocal((ImageView) view, (Boolean) p1, (String) p2, (String) p3);
            }

            case 1: {
                return ApplyAnchorActivity.openVideoCamera((ApplyAnchorActivity) view, (Integer) p1, (Integer) p2, (Integer) p3);
            }

            default:
                return MomentDetailsActivity.handleSystemBarInsets((MomentDetailsActivity) view, (Integer) p1, (Integer) p2, (Boolean) p3);
        }
    }
}
