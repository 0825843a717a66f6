/*
 * Groups a constraint layout root with an avatar view, a name label and an info label as final
 * fields, so code that fills this layout holds one object instead of looking up each view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    public AvatarNameBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull TextView nameText, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    /**
     * Satisfies ViewBinding by returning the stored root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
