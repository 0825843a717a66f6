/*
 * Pairs an ImageView and a TextView held inside a FrameLayout root, keeping all three as final
 * fields set once in the constructor. getRoot returns the frame, which is the view to attach,
 * while image and text are reached through their fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;
    
    public ImageTextBinding3(
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView image,
            @NonNull TextView text) {
        this.frameLayout = frameLayout;
        this.image = image;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return frameLayout;
    }
}
