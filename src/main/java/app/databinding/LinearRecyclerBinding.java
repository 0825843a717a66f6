/*
 * Binds a LinearLayout root to the RecyclerView it contains, and getRoot returns the LinearLayout.
 * The RecyclerView still needs an adapter and a layout manager from the caller before it shows
 * items.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    
    public LinearRecyclerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
