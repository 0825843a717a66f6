/*
 * Wraps a layout that exposes only its ConstraintLayout root, giving it the ViewBinding type so it
 * can be used where a binding is expected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
