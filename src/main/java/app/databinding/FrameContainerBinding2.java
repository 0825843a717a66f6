/*
 * Wraps a layout made of just a FrameLayout, which is both the only bound field and the view
 * returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    
    public FrameContainerBinding2(@NonNull FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return frameLayout;
    }
}
