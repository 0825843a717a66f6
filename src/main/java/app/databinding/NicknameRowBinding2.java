/*
 * Holds a user row under a ConstraintLayout: an avatar, a MoneyView, a NicknameView, a text label
 * and a UserLabelView. Each view is passed once to the constructor and kept in a public final
 * field, and getRoot returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;
import com.selvavo.app.ui.widget.UserLabelView;

public final class NicknameRowBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView label;

    @NonNull
    public final MoneyView money;

    @NonNull
    public final NicknameView nickname;

    @NonNull
    public final UserLabelView userLabel;

    /**
     * Every argument here has a different type, so a wrong order fails to compile rather than
     * mixing views up silently. The argument order still differs from the field declaration order.
     */
    public NicknameRowBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull MoneyView money, @NonNull NicknameView nickname, @NonNull TextView label,
            @NonNull UserLabelView userLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.money = money;
        this.nickname = nickname;
        this.label = label;
        this.userLabel = userLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
