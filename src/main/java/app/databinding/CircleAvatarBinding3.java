/*
 * Holds a circular avatar image, a badge icon, and name and description texts inside a
 * LinearLayout row. The binding only stores the views; loading images or setting text is left to
 * whoever holds it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

public final class CircleAvatarBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    /**
     * nameText and descText are both TextView, so their order in the call decides which field gets
     * which view.
     */
    public CircleAvatarBinding3(
            @NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarView,
            @NonNull ImageView badgeIcon,
            @NonNull TextView nameText,
            @NonNull TextView descText
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
