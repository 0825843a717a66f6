package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * This binding takes avatar before icon, unlike CallUserBinding.
 */
public final class NicknameItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NicknameView nickname;

    /**
     * The constructor stores references only. Setting text or images is left to the caller.
     */
    public NicknameItemBinding(@NonNull LinearLayout root,
            @NonNull AvatarView avatar,
            @NonNull ImageView icon,
            @NonNull NicknameView nickname) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
