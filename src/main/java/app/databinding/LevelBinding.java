/*
 * Inflates the fragment_level layout and wraps its ConstraintLayout root with three required
 * children. The two-argument inflate inflates without attaching, looks up each child in a fixed
 * order and builds the binding only when all three are found, otherwise throwing. The
 * three-argument inflate calls it and then adds the root to the parent when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.one.widget.AnchorGardeMaskView;
import com.selvavo.app.ui.one.widget.AnchorLabelView;

public final class LevelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AnchorGardeMaskView anchorGardeMaskView;
    @NonNull
    public final AnchorLabelView anchorLabelView;
    @NonNull
    public final SRecyclerView sRecyclerView;

    public LevelBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull AnchorGardeMaskView anchorGardeMaskView,
                        @NonNull AnchorLabelView anchorLabelView,
                        @NonNull SRecyclerView sRecyclerView) {
        this.rootLayout = rootLayout;
        this.anchorGardeMaskView = anchorGardeMaskView;
        this.anchorLabelView = anchorLabelView;
        this.sRecyclerView = sRecyclerView;
    }

    @NonNull
    public static LevelBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned view is the layout's own root, which the cast
        // below relies on; a non-null parent still supplies layout params.
        View rootView = inflater.inflate(R.layout.fragment_level, parent, false);
        // id always holds the ID of the latest lookup, so the exception below names the first view
        // that was not found.
        int id;
        id = R.id.anchorGardeMaskView;
        AnchorGardeMaskView anchorGardeMaskView = (AnchorGardeMaskView) ViewBindings.findChildViewById(rootView, id);
        if (anchorGardeMaskView != null) {
            id = R.id.anchorLabelView;
            AnchorLabelView anchorLabelView = (AnchorLabelView) ViewBindings.findChildViewById(rootView, id);
            if (anchorLabelView != null) {
                // This ID comes from another library's R class rather than the app's own R.
                id = io.rong.imkit.R.id.sRecyclerView;
                SRecyclerView sRecyclerView = (SRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (sRecyclerView != null) {
                    // The cast assumes the layout's root element is a ConstraintLayout; any other
                    // root type throws ClassCastException here.
                    return new LevelBinding((ConstraintLayout) rootView, anchorGardeMaskView,
                            anchorLabelView, sRecyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates fragment_level; with attachToParent true the root is also added to parent.
     */
    @NonNull
    public static LevelBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        LevelBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
