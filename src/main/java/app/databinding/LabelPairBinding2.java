/*
 * Holds a ConstraintLayout root and two text views, each stored once in a final field; getRoot
 * returns the root for attaching the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * textFirst and textSecond share a type, so their order in the call alone decides which field
     * gets which view.
     */
    public LabelPairBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView textFirst,
            @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
