/*
 * Binds a ConstraintLayout-rooted layout holding an inner content ConstraintLayout, a back
 * ImageView, a ProgressBar, a RecyclerView and three TextViews. Construction only stores
 * references; adapters, listeners and visibility are set by whoever holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * rootView and clContentView are both ConstraintLayout; only rootView is returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout clContentView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvMsg;

    public ProgressRecyclerBinding2(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout clContentView,
                                    @NonNull ImageView ivBack,
                                    @NonNull ProgressBar progressBar,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull TextView tvConfirm,
                                    @NonNull TextView tvInfo,
                                    @NonNull TextView tvMsg) {
        // tvConfirm, tvInfo and tvMsg share the TextView type, so the constructor cannot catch a
        // swapped order; callers must follow the parameter list.
        this.rootView = rootView;
        this.clContentView = clContentView;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
        this.tvInfo = tvInfo;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
