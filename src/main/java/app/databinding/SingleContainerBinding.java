/*
 * Wraps a single LinearLayout, which is both the only bound view and the value getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * There is no validation; the argument becomes the root unchanged.
     */
    public SingleContainerBinding(
            @NonNull LinearLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
