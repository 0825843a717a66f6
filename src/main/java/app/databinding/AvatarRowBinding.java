/*
 * Holds ready references to the views of a row: a ConstraintLayout root with an avatar, an icon
 * and two text views. The constructor stores each view once in a final field, and getRoot returns
 * the root so the row can be attached to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView nameText;

    /**
     * The argument order differs from the field order, and nameText and detailText share a type,
     * so passing them the wrong way round still compiles.
     */
    public AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView icon, @NonNull TextView nameText,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
