/*
 * Bundles the root constraint layout of a media panel with its example view and media view. These
 * arrive ready-made through the constructor and are exposed as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.apply.widget.ApplyMediaExampleView;
import com.selvavo.app.ui.apply.widget.ApplyMediaView;

/**
 * 媒体申请面板布局
 */
public final class ApplyMediaPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ApplyMediaExampleView mediaExample;

    @NonNull
    public final ApplyMediaView mediaView;

    /**
     * Copies the three arguments into the fields in order; no lookup or null check happens here.
     */
    public ApplyMediaPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ApplyMediaExampleView exampleView, @NonNull ApplyMediaView contentView) {
        rootLayout = rootView;
        mediaExample = exampleView;
        mediaView = contentView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
