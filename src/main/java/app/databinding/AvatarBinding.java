/*
 * Pairs an AvatarView with a name TextView under a LinearLayout root; the constructor stores the
 * three views and getRoot returns the LinearLayout for adding to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * 头像和名称组合绑定
 */
public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    public AvatarBinding(
            @NonNull LinearLayout rootView,
            @NonNull AvatarView avatar,
            @NonNull TextView nameText
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Typed as View to satisfy ViewBinding, so callers needing LinearLayout methods read
        // rootView directly.
        return rootView;
    }
}
