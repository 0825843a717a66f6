/*
 * Holds two RelativeLayout references, the root and a content layout, and returns the root from
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutPairBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout contentLayout;

    public RelativeLayoutPairBinding(@NonNull RelativeLayout rootLayout,
                                     @NonNull RelativeLayout contentLayout) {
        // Both parameters share the RelativeLayout type, so order alone decides which one is the
        // root.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
