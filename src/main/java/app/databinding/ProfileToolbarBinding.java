package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.MoneyView;

/**
 * Profile header with a toolbar, an avatar, a nickname, three MoneyView and three TextView fields.
 * The references are final and set only by the constructor.
 */
public final class ProfileToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final MoneyView firstMoneyView;
    @NonNull
    public final MoneyView secondMoneyView;
    @NonNull
    public final MoneyView thirdMoneyView;
    @NonNull
    public final NicknameView nicknameView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * The three MoneyView and three TextView parameters share types. Their order alone ties each
     * one to its place in the layout, so a swap compiles silently. No null checks are done.
     */
    public ProfileToolbarBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull CircleImageView avatarImage,
                                 @NonNull MoneyView firstMoneyView,
                                 @NonNull MoneyView secondMoneyView,
                                 @NonNull MoneyView thirdMoneyView,
                                 @NonNull NicknameView nicknameView,
                                 @NonNull Toolbar toolbar,
                                 @NonNull TextView firstText,
                                 @NonNull TextView secondText,
                                 @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.firstMoneyView = firstMoneyView;
        this.secondMoneyView = secondMoneyView;
        this.thirdMoneyView = thirdMoneyView;
        this.nicknameView = nicknameView;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
