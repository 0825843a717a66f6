/*
 * Holds a profile block under a ConstraintLayout: an avatar, a badge image, a MoneyView, a name
 * text and an id text. Each view is stored once in a final field, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class UserProfileBinding6 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final MoneyView money;

    /**
     * nameText and idText share the TextView type and come last in that order, so swapping them
     * compiles. money comes before both, unlike in the field declarations.
     */
    public UserProfileBinding6(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull ImageView badge, @NonNull MoneyView money, @NonNull TextView nameText,
            @NonNull TextView idText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.money = money;
        this.nameText = nameText;
        this.idText = idText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
