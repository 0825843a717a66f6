/*
 * Holds direct references to five views of one layout so callers can reach them without repeated
 * view lookups. The constructor receives every view already inflated and stores each in a final
 * field, and getRoot returns the ConstraintLayout that contains the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarInfoBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    public AvatarInfoBinding3(@NonNull ConstraintLayout root,
            @NonNull AvatarView avatar,
            @NonNull AppCompatImageView image,
            @NonNull TextView nameText,
            @NonNull TextView infoText) {
        this.root = root;
        this.avatar = avatar;
        this.image = image;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    /**
     * Returns the same root instance on every call, so the whole layout can be added to a parent
     * or set as content through it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
