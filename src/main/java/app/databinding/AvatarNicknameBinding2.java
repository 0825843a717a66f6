/*
 * Bundles a RelativeLayout root with its avatar, icon, nickname and name views as final public
 * fields so code can update them directly. Nothing is looked up here: the constructor must be
 * given every view, already inflated, and the object only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class AvatarNicknameBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NicknameView nickname;

    @NonNull
    public final TextView nameText;

    public AvatarNicknameBinding2(@NonNull RelativeLayout root,
            @NonNull CircleImageView avatar,
            @NonNull ImageView icon,
            @NonNull NicknameView nickname,
            @NonNull TextView nameText) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.nickname = nickname;
        this.nameText = nameText;
    }

    /**
     * Returns the RelativeLayout passed in as root, which is the view to attach or display.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
