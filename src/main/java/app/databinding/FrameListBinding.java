/*
 * Keeps two FrameLayout containers, left and right, plus an info row with its text under a
 * ConstraintLayout root, so content can be placed into either container by field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView infoText;

    /**
     * leftContainer and rightContainer are both FrameLayout, so swapping those two arguments
     * compiles and sends left content to the right side.
     */
    public FrameListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout leftContainer,
            @NonNull FrameLayout rightContainer,
            @NonNull LinearLayout infoLayout,
            @NonNull TextView infoText
    ) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
