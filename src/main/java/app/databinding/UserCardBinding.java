/*
 * Holds a ConstraintLayout root, a FrameLayout, an AvatarView, a MoneyView, a NicknameView and two
 * TextViews. getRoot returns the ConstraintLayout. The constructor takes generic parameter names
 * and maps them onto descriptive fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class UserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout flAcceptView;

    @NonNull
    public final AvatarView ivFace;

    @NonNull
    public final TextView tvCountdownTime;

    @NonNull
    public final MoneyView tvDiamond;

    @NonNull
    public final NicknameView tvNickname;

    @NonNull
    public final TextView tvReject;

    /**
     * The mapping is by position: frame to flAcceptView, avatar to ivFace, label to
     * tvCountdownTime, money to tvDiamond, nickname to tvNickname and value to tvReject. label and
     * value are both TextViews, so swapping them compiles without warning.
     */
    public UserCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frame,
            @NonNull AvatarView avatar,
            @NonNull TextView label,
            @NonNull MoneyView money,
            @NonNull NicknameView nickname,
            @NonNull TextView value
    ) {
        this.rootLayout = rootLayout;
        this.flAcceptView = frame;
        this.ivFace = avatar;
        this.tvCountdownTime = label;
        this.tvDiamond = money;
        this.tvNickname = nickname;
        this.tvReject = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
