package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView timeText;

    /**
     * nameLabel, levelLabel and timeLabel are all TextView. Their order alone decides nameText,
     * levelText and timeText, and a swap still compiles.
     */
    public AvatarInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull TextView nameLabel,
                               @NonNull TextView levelLabel, @NonNull TextView timeLabel) {
        rootLayout = rootView;
        avatar = avatarView;
        nameText = nameLabel;
        levelText = levelLabel;
        timeText = timeLabel;
    }

    /**
     * Returns the ConstraintLayout stored in rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
