/*
 * Binds a layout whose root is itself an SRecyclerView to a second SRecyclerView reference,
 * returning the root from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class DualRecyclerBinding7 implements ViewBinding {
    @NonNull
    public final SRecyclerView rootView;
    @NonNull
    public final SRecyclerView secondaryRecycler;

    public DualRecyclerBinding7(@NonNull SRecyclerView rootView,
                                @NonNull SRecyclerView primaryRecycler) {
        this.rootView = rootView;
        // The argument named primaryRecycler is kept in the field secondaryRecycler.
        this.secondaryRecycler = primaryRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
