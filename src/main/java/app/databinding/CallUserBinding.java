/*
 * Gives direct, non-null access to the views of a user row: an icon, an avatar, a SexView and a
 * name label under a RelativeLayout. The object cannot change once built, since every field is
 * final and assigned only in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.SexView;
import com.selvavo.app.ui.widget.AvatarView;

public final class CallUserBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final SexView sexView;

    @NonNull
    public final TextView nameText;

    public CallUserBinding(@NonNull RelativeLayout root,
            @NonNull ImageView icon,
            @NonNull AvatarView avatar,
            @NonNull SexView sexView,
            @NonNull TextView nameText) {
        this.root = root;
        this.icon = icon;
        this.avatar = avatar;
        this.sexView = sexView;
        this.nameText = nameText;
    }

    /**
     * Hands back the RelativeLayout root, never one of the child views.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
