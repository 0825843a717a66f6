/*
 * Holds a constraint-layout root with an avatar view and three text views. All are passed in
 * already built and kept in final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView owner;

    /**
     * Arguments map by position, so levelLabel becomes number and timeLabel becomes owner. Callers
     * must pass the views in exactly this order.
     */
    public AvatarInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull TextView nameLabel,
                               @NonNull TextView levelLabel, @NonNull TextView timeLabel) {
        rootLayout = rootView;
        avatar = avatarView;
        name = nameLabel;
        number = levelLabel;
        owner = timeLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
