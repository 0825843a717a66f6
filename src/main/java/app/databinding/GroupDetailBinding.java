/*
 * Collects the views of a group detail layout inside a ConstraintLayout root: a join view, an
 * avatar, a loading view, a toolbar and three text labels. Every reference is final and non-null
 * and is set once in the constructor, so calling code can show or hide the loading view and fill
 * in the labels without lookups. getRoot returns the ConstraintLayout for use as content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.common.base.common.widget.LoadingView;
import com.selvavo.app.ui.group.details.widget.GroupJoinView;

public final class GroupDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GroupJoinView joinView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView descText;

    /**
     * Several parameters share a type: nameText, countText and descText are all TextView. Swapping
     * those arguments still compiles, but it binds the wrong label to each field.
     */
    public GroupDetailBinding(@NonNull ConstraintLayout root,
            @NonNull GroupJoinView joinView,
            @NonNull CircleImageView avatar,
            @NonNull LoadingView loading,
            @NonNull Toolbar toolbar,
            @NonNull TextView nameText,
            @NonNull TextView countText,
            @NonNull TextView descText) {
        this.root = root;
        this.joinView = joinView;
        this.avatar = avatar;
        this.loading = loading;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.countText = countText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
