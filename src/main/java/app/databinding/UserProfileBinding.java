/*
 * Collects a ConstraintLayout root, two AvatarViews, a MoneyView, three TextViews (nameText,
 * idText, subtitle), an SVGAImageView and a UserCpLevelView. Each is passed to the constructor in
 * declaration order and kept in a final field. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.ui.cp.view.UserCpLevelView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatarA;

    @NonNull
    public final AvatarView avatarB;

    @NonNull
    public final MoneyView money;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final SVGAImageView svga;

    @NonNull
    public final UserCpLevelView cpLevel;

    /**
     * avatarA and avatarB share a type, as do the three TextViews, so only argument position tells
     * them apart. Assignment is done without checks.
     */
    public UserProfileBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AvatarView avatarA,
            @NonNull AvatarView avatarB,
            @NonNull MoneyView money,
            @NonNull TextView nameText,
            @NonNull TextView idText,
            @NonNull TextView subtitle,
            @NonNull SVGAImageView svga,
            @NonNull UserCpLevelView cpLevel
    ) {
        this.rootLayout = rootLayout;
        this.avatarA = avatarA;
        this.avatarB = avatarB;
        this.money = money;
        this.nameText = nameText;
        this.idText = idText;
        this.subtitle = subtitle;
        this.svga = svga;
        this.cpLevel = cpLevel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
