/*
 * Holds a LinearLayout root with two FrameLayouts and a TextView in final fields, and getRoot
 * returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout btDelete;

    @NonNull
    public final FrameLayout btEdit;

    @NonNull
    public final TextView tvCancel;

    /**
     * The constructor stores leftFrame in btDelete, rightFrame in btEdit and label in tvCancel, so
     * the order of the two FrameLayout arguments alone decides which frame each field refers to.
     */
    public FrameTextBinding3(@NonNull LinearLayout root,
            @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame,
            @NonNull TextView label) {
        this.root = root;
        this.btDelete = leftFrame;
        this.btEdit = rightFrame;
        this.tvCancel = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
