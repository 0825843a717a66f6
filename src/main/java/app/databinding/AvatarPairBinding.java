/*
 * Wraps a layout whose root is itself an AvatarView; bind builds the wrapper from a view that was
 * inflated elsewhere.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

public final class AvatarPairBinding implements ViewBinding {
    @NonNull
    public final AvatarView rootView;

    @NonNull
    public final AvatarView avatarView;

    public AvatarPairBinding(@NonNull AvatarView rootView, @NonNull AvatarView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
      * Binds an already inflated item_fandom_avatar.
      */
    @NonNull
    public static AvatarPairBinding bind(@NonNull View rootView) {
        // Both fields receive the same object, so rootView and avatarView are interchangeable. A
        // root that is not an AvatarView fails here with ClassCastException.
        return new AvatarPairBinding((AvatarView) rootView, (AvatarView) rootView);
    }
}
