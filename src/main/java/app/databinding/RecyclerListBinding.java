/*
 * Binds a ConstraintLayout root that contains a second ConstraintLayout, an AppCompatImageView, an
 * SRecyclerView list and a TextView. The constructor stores all five references. getRoot returns
 * the outer layout, not contentLayout, so the outer one is what gets attached.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * An inner ConstraintLayout distinct from rootLayout; changing its visibility affects only the
     * views inside it, not the whole root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final SRecyclerView recyclerView;
    @NonNull
    public final TextView text;
    
    public RecyclerListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView image,
            @NonNull SRecyclerView recyclerView,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.image = image;
        this.recyclerView = recyclerView;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
