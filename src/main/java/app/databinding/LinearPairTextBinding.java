package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 左右双文本布局
 */
public final class LinearPairTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * leftTextView fills titleText and rightTextView fills subtitleText. The two panels share a
     * type, as do the two text views, so swapped arguments still compile.
     */
    public LinearPairTextBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout leftPanelLayout, @NonNull ConstraintLayout rightPanelLayout,
                                  @NonNull TextView leftTextView, @NonNull TextView rightTextView) {
        rootLayout = rootView;
        leftPanel = leftPanelLayout;
        rightPanel = rightPanelLayout;
        titleText = leftTextView;
        subtitleText = rightTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
