/*
 * Binds a ConstraintLayout root with a RecyclerView list and a title TextView, storing both
 * children once and returning the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTitleBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final TextView titleText;

    public RecyclerTitleBinding2(@NonNull ConstraintLayout rootLayout,
                                 @NonNull RecyclerView listRecycler,
                                 @NonNull TextView titleText) {
        // References are set only here and are final, so this binding stays tied to the one view
        // tree it was built from.
        this.rootLayout = rootLayout;
        this.listRecycler = listRecycler;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
