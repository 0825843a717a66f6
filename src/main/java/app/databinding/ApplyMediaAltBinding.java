/*
 * Keeps final references to one media layout's views: the root, an example view and a media view.
 * All of them are built elsewhere and passed in, so callers reach them without view lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.apply.widget.ApplyMediaExampleView;
import com.selvavo.app.ui.apply.widget.ApplyMediaView;

/**
 * 媒体申请替代布局
 */
public final class ApplyMediaAltBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ApplyMediaExampleView mediaExample;

    @NonNull
    public final ApplyMediaView mediaView;

    public ApplyMediaAltBinding(@NonNull ConstraintLayout rootView, @NonNull ApplyMediaExampleView exampleView, @NonNull ApplyMediaView contentView) {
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
