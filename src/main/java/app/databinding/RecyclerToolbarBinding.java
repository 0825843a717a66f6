/*
 * Collects into final fields the views of a screen with a constraint layout root: a header layout,
 * back and share image buttons, a toolbar, a title label, a subtitle label and a list view. Each
 * constructor argument is stored unchanged. getRoot returns the root constraint layout, so the
 * header is reached only through its own field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final SRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters come in same-typed pairs (two layouts, two image buttons, two texts), so the
     * order within each pair decides which field gets which view.
     */
    public RecyclerToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
                                   @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView shareButton,
                                   @NonNull SRecyclerView recyclerView, @NonNull Toolbar toolbar,
                                   @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.header = header;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
