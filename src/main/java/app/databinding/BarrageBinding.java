/*
 * Stores the parts of one barrage entry: an avatar, a BarrageUserView, a FrameLayout holder, an
 * image, and title and content texts under a ConstraintLayout root. Code reads these fields
 * instead of searching the tree each time, and getRoot gives the outer view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageUserView;
import com.selvavo.app.ui.widget.AvatarView;

/**
 * 弹幕布局绑定
 */
public final class BarrageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final BarrageUserView barrageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    /**
     * titleText and contentText share a type, so passing them in the wrong order swaps the two
     * texts without any compile error.
     */
    public BarrageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull BarrageUserView barrageView,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull TextView contentText
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.barrageView = barrageView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
