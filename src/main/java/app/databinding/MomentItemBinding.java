/*
 * Wraps a layout whose only bound view is its MomentItemView root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.moment.widget.MomentItemView;

public final class MomentItemBinding implements ViewBinding {
    @NonNull
    public final MomentItemView rootView;

    public MomentItemBinding(@NonNull MomentItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MomentItemView getRoot() {
        return rootView;
    }
}
