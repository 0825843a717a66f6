/*
 * Holds a ConstraintLayout root with an SRecyclerView, a Toolbar, a checkable tvAdd view and two
 * text views. The constructor stores each once in a final field, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * As an AppCompatCheckedTextView, this view keeps a checked state that callers can read or
     * toggle.
     */
    @NonNull
    public final AppCompatCheckedTextView tvAdd;

    @NonNull
    public final SRecyclerView sRecyclerView;

    @NonNull
    public final TextView tvSelectNum;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSearch;

    /**
     * tvSearch and tvSelectNum are both TextView arguments in that order, so swapping them
     * compiles and silently switches the fields.
     */
    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull SRecyclerView sRecyclerView, @NonNull Toolbar toolbar,
            @NonNull AppCompatCheckedTextView tvAdd, @NonNull TextView tvSearch,
            @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.sRecyclerView = sRecyclerView;
        this.toolbar = toolbar;
        this.tvAdd = tvAdd;
        this.tvSearch = tvSearch;
        this.tvSelectNum = tvSelectNum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
