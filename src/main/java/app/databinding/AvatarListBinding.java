/*
 * Gives direct access to one layout's constraint-layout root, avatar, image, list and title text.
 * Each is supplied ready-made and stored in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

/**
 * 用户列表布局
 */
public final class AvatarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView image;

    /**
     * Only the view reference is kept, and this class sets nothing on the list. Any adapter or
     * layout manager must be attached by whoever holds the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public AvatarListBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull ImageView imageView,
                              @NonNull RecyclerView listView, @NonNull TextView titleLabel) {
        rootLayout = rootView;
        avatar = avatarView;
        image = imageView;
        recyclerView = listView;
        titleText = titleLabel;
    }

    /**
     * Returns the constraint layout passed as rootView, which is the outermost view of this
     * binding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
