/*
 * Keeps direct handles to an item layout whose ConstraintLayout root holds an avatar, a
 * BarrageUserView, a LinearLayout container and a label. Callers reach each child through the
 * public final fields, and getRoot returns the root for placing the item in a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.adapter.BarrageUserView;
import com.selvavo.app.ui.widget.AvatarView;

public final class BarrageItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final BarrageUserView barrageUser;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    public BarrageItemBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull BarrageUserView barrageUser, @NonNull LinearLayout container,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.barrageUser = barrageUser;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
