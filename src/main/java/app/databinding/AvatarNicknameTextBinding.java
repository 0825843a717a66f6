package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * Holds an avatar, a nickname, two images and three texts under a ConstraintLayout root. The
 * references are final.
 */
public final class AvatarNicknameTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final NicknameView nicknameView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * The two ImageView and three TextView parameters are matched to fields by position only.
     * Reordering the call compiles but rebinds the views. Nothing is checked for null.
     */
    public AvatarNicknameTextBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull AvatarView avatarView,
                                     @NonNull ImageView firstImage,
                                     @NonNull ImageView secondImage,
                                     @NonNull NicknameView nicknameView,
                                     @NonNull TextView firstText,
                                     @NonNull TextView secondText,
                                     @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.nicknameView = nicknameView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
