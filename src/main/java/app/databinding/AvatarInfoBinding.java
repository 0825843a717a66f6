/*
 * Holds final references to the views of one layout, a constraint layout root with an avatar view
 * and two text views, so callers reach them without repeated lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Only stores the given views, so whatever is passed is exposed as-is and nothing checks that
     * the children belong to rootView.
     */
    public AvatarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull TextView nameText, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
