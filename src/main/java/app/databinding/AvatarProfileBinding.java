/*
 * Exposes a layout's views as final fields: the constraint-layout root, an avatar, an image and
 * two text views. All are created elsewhere and handed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * 用户头像信息栏布局
 */
public final class AvatarProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView detailText;

    /**
     * Stores each argument unchanged in the field of matching position; nameLabel feeds nameText
     * and detailLabel feeds detailText.
     */
    public AvatarProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull ImageView imageView,
                                 @NonNull TextView nameLabel, @NonNull TextView detailLabel) {
        rootLayout = rootView;
        avatar = avatarView;
        image = imageView;
        nameText = nameLabel;
        detailText = detailLabel;
    }

    /**
     * Returns the rootView given to the constructor, as the ViewBinding contract requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
