/*
 * Gives final-field access to a constraint-layout root, a LinearLayout bar, a RadioGroup and a
 * RecyclerView. All are supplied to the constructor already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FilterListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout optionBar;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigns the four views in argument order. No listener is placed on the RadioGroup and no
     * adapter on the list here.
     */
    public FilterListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bar, @NonNull RadioGroup group, @NonNull RecyclerView listView) {
        rootLayout = rootView;
        optionBar = bar;
        radioGroup = group;
        recyclerView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
