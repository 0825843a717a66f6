/*
 * Holds references to six views: a constraint-layout root, an avatar, a BarrageUserView, a badge
 * image, and name and message text views. All are passed in ready-made.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageUserView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * 弹幕用户布局
 */
public final class BarrageUserBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final BarrageUserView barrageUser;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView messageText;

    /**
     * Takes the views by position and assigns each to its final field once. Nothing here replaces
     * them, so the binding stays tied to the one set of views it was built with.
     */
    public BarrageUserBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
                                @NonNull BarrageUserView barrageUserView, @NonNull ImageView badgeView,
                                @NonNull TextView nameLabel, @NonNull TextView messageLabel) {
        rootLayout = rootView;
        avatar = avatarView;
        barrageUser = barrageUserView;
        badgeImage = badgeView;
        nameText = nameLabel;
        messageText = messageLabel;
    }

    /**
     * Returns rootView from the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
