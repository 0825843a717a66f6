/*
 * Holds a view binding whose single view, an AvatarView, is also the layout root. bind wraps a
 * view that is already inflated, and getRoot hands the same avatar back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

public final class AvatarBinding2 implements ViewBinding {
    @NonNull
    public final AvatarView avatar;
    
    public AvatarBinding2(@NonNull AvatarView avatar) {
        this.avatar = avatar;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return avatar;
    }

    /**
      * Binds an already inflated item_fandom_group_avatar.
      */
    @NonNull
    public static AvatarBinding2 bind(@NonNull View rootView) {
        // The cast throws ClassCastException when rootView is not an AvatarView, so bind only fits
        // layouts whose top view is that type.
        return new AvatarBinding2((AvatarView) rootView);
    }
}
