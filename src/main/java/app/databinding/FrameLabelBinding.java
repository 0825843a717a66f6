/*
 * Pairs a FrameLayout root with a TextView label, both passed in and kept final. getRoot returns
 * the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView label;

    public FrameLabelBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView label
    ) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    /**
     * The label is never returned here; callers reach it through its field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
