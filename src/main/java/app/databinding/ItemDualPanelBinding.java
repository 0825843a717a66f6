/*
 * Holds a LinearLayout root with two ConstraintLayout panels and two text views. All are passed in
 * ready-made and kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 双面板布局
 */
public final class ItemDualPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout btCoin;

    @NonNull
    public final ConstraintLayout btDiamond;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvDiamond;

    /**
     * Mapping is by position: leftPanelLayout to btCoin, rightPanelLayout to btDiamond, titleLabel
     * to tvCoin and subtitleLabel to tvDiamond. Callers must pass the views in this order.
     */
    public ItemDualPanelBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout leftPanelLayout, @NonNull ConstraintLayout rightPanelLayout,
                                 @NonNull TextView titleLabel, @NonNull TextView subtitleLabel) {
        rootLayout = rootView;
        btCoin = leftPanelLayout;
        btDiamond = rightPanelLayout;
        tvCoin = titleLabel;
        tvDiamond = subtitleLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
