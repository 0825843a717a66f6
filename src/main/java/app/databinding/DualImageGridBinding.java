/*
 * Holds a ConstraintLayout root containing an inner ConstraintLayout panel, two images and a grid
 * RecyclerView. Every view is passed once to the constructor and kept in a final field, and
 * getRoot gives back the outer layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualImageGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView grid;

    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final ConstraintLayout panel;

    /**
     * Three pairs of arguments share a type: the two layouts and the two images. Their meaning
     * comes only from position, with panel before imageFirst and imageFirst before imageSecond.
     */
    public DualImageGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout panel, @NonNull AppCompatImageView imageFirst,
            @NonNull AppCompatImageView imageSecond, @NonNull RecyclerView grid) {
        this.rootView = rootView;
        this.panel = panel;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.grid = grid;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
