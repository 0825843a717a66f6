/*
 * Holds two RecyclerView references given at construction. getRoot reports listA as the root, so
 * listB is reached only through its field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView listA;

    @NonNull
    public final RecyclerView listB;

    public DualRecyclerBinding(
            @NonNull RecyclerView listA,
            @NonNull RecyclerView listB
    ) {
        this.listA = listA;
        this.listB = listB;
    }

    /**
     * listA doubles as the root view here.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return listA;
    }
}
