/*
 * Keeps a LinearLayout root, two ConstraintLayout panels and two text views in final fields. The
 * field types match ItemDualPanelBinding, but the names differ.
 */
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
    public final ConstraintLayout btRateCall;

    @NonNull
    public final ConstraintLayout btRateLike;

    @NonNull
    public final TextView tvRateCall;

    @NonNull
    public final TextView tvRateLike;

    /**
     * leftPanelLayout and leftTextView feed btRateCall and tvRateCall; the right-hand pair feeds
     * btRateLike and tvRateLike.
     */
    public LinearPairTextBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout leftPanelLayout, @NonNull ConstraintLayout rightPanelLayout,
                                  @NonNull TextView leftTextView, @NonNull TextView rightTextView) {
        rootLayout = rootView;
        btRateCall = leftPanelLayout;
        btRateLike = rightPanelLayout;
        tvRateCall = leftTextView;
        tvRateLike = rightTextView;
    }

    /**
     * Returns the LinearLayout given as rootView, the outermost view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
