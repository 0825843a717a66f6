package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

/**
 * Holds final references to the views of one layout. Nothing here inflates, finds or checks them,
 * so every field is exactly what the constructor received.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckedTextView checkedTab;

    @NonNull
    public final SRecyclerView recycler;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order differs from field order. titleText and subtitleText are both TextView, so
     * swapping them still compiles.
     */
    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull SRecyclerView recycler, @NonNull Toolbar toolbar,
            @NonNull AppCompatCheckedTextView checkedTab, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.checkedTab = checkedTab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
