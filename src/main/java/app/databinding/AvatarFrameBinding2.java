/*
 * Groups the views of one layout so callers reach them through final fields instead of repeated
 * lookups. The layout is a FrameLayout root holding an AvatarView and an ImageView. The
 * constructor stores the three references, and getRoot returns the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ImageView image;
    
    public AvatarFrameBinding2(
            @NonNull FrameLayout frameLayout,
            @NonNull AvatarView avatar,
            @NonNull ImageView image) {
        this.frameLayout = frameLayout;
        this.avatar = avatar;
        this.image = image;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        // The frame, not the avatar or the image, is the view a caller attaches to a parent.
        return frameLayout;
    }
}
