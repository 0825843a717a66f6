/*
 * Pairs a RecyclerView with a title TextView under a ConstraintLayout root, keeping each in a
 * final field. This class configures nothing, so callers attach an adapter and a layout manager to
 * recyclerView themselves; getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public RecyclerListBinding2(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
