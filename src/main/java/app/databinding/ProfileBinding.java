package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.expandabletextview.ExpandableTextView;
import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.IDView;

/**
 * Twelve final view references for one layout, all set once in the constructor. Nothing here reads
 * or changes the views.
 */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IDView idView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TransAnimView animView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ExpandableTextView descriptionText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView commentText;

    /**
     * Several arguments share a type: firstIcon and secondIcon, and also titleText, timeText,
     * likeText and commentText. A mix-up among them compiles, so keep the order matching the
     * fields.
     */
    public ProfileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IDView idView,
            @NonNull AvatarView avatar,
            @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon,
            @NonNull LinearLayout tagLayout,
            @NonNull TransAnimView animView,
            @NonNull TextView titleText,
            @NonNull TextView timeText,
            @NonNull ExpandableTextView descriptionText,
            @NonNull TextView likeText,
            @NonNull TextView commentText
    ) {
        this.rootView = rootView;
        this.idView = idView;
        this.avatar = avatar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.tagLayout = tagLayout;
        this.animView = animView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.likeText = likeText;
        this.commentText = commentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root ConstraintLayout typed as View.
        return rootView;
    }
}
