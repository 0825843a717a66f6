/*
 * Holds the views of a ConstraintLayout profile screen: a Toolbar, an AvatarView, an ImageView, a
 * title TextView, a LinearLayout container and a RecyclerView. The constructor stores the root and
 * six children in field order. getRoot returns the ConstraintLayout, which is the view a caller
 * attaches. The RecyclerView still needs an adapter and a layout manager before it shows rows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class UserProfileBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;
    
    public UserProfileBinding5(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AvatarView avatar,
            @NonNull ImageView image,
            @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.image = image;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.title = title;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
