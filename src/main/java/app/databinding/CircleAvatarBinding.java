/*
 * Groups a linear root layout with a CircleImageView avatar and a NicknameView. All three are
 * supplied by the caller and fixed after construction, and getRoot returns the linear layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;

public final class CircleAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final NicknameView nickname;

    public CircleAvatarBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CircleImageView avatar,
            @NonNull NicknameView nickname
    ) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
