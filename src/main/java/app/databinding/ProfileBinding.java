/*
 * Inflates the item_fandom_album layout and binds twelve views from it: an IDView, an avatar, top
 * and more icons, an image row, a TransAnimView, several texts and an ExpandableTextView. inflate
 * looks up each child by ID in a fixed order inside a labelled block. The first lookup that
 * returns null breaks out, and the code after the block turns the ID left in id into a resource
 * name for a NullPointerException. Only when all eleven children are found does it cast the root
 * to ConstraintLayout and build the binding. The public constructor stores views without checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteren.wang.expandabletextview.ExpandableTextView;
import com.selvavo.app.ui.garden.widget.TransAnimView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.IDView;
import com.umanch.andzdq.R;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IDView idView;

    @NonNull
    public final AvatarView ivAlbumAvatar;

    @NonNull
    public final AppCompatImageView ivAlbumTop;

    @NonNull
    public final AppCompatImageView ivAlbumMore;

    @NonNull
    public final LinearLayout llImageView;

    @NonNull
    public final TransAnimView transAnimView;

    @NonNull
    public final TextView tvAlbumTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ExpandableTextView tvContent;

    @NonNull
    public final TextView tvAlbumName;

    @NonNull
    public final TextView tvUserId;

    /**
     * Four plain TextView arguments sit in this list, so order alone keeps tvAlbumTitle, tvTime,
     * tvAlbumName and tvUserId apart; the same holds for the two AppCompatImageView icons.
     */
    public ProfileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IDView idView,
            @NonNull AvatarView ivAlbumAvatar,
            @NonNull AppCompatImageView ivAlbumTop,
            @NonNull AppCompatImageView ivAlbumMore,
            @NonNull LinearLayout llImageView,
            @NonNull TransAnimView transAnimView,
            @NonNull TextView tvAlbumTitle,
            @NonNull TextView tvTime,
            @NonNull ExpandableTextView tvContent,
            @NonNull TextView tvAlbumName,
            @NonNull TextView tvUserId
    ) {
        this.rootView = rootView;
        this.idView = idView;
        this.ivAlbumAvatar = ivAlbumAvatar;
        this.ivAlbumTop = ivAlbumTop;
        this.ivAlbumMore = ivAlbumMore;
        this.llImageView = llImageView;
        this.transAnimView = transAnimView;
        this.tvAlbumTitle = tvAlbumTitle;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvAlbumName = tvAlbumName;
        this.tvUserId = tvUserId;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
      * Inflates item_fandom_album; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params. When
        // attachToParent is true the view is added below, and a null parent then throws a
        // NullPointerException.
        View rootView = inflater.inflate(R.layout.item_fandom_album, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is declared outside the block so its value survives a break and tells the throw which
        // view was missing.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, so if both idView and tv_time
            // are absent only idView is reported.
            id = R.id.idView;
            IDView idView = ViewBindings.findChildViewById(rootView, id);
            if (idView == null) {
                break missingId;
            }

            id = R.id.iv_album_avatar;
            AvatarView ivAlbumAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumAvatar == null) {
                break missingId;
            }

            id = R.id.iv_album_top;
            AppCompatImageView ivAlbumTop = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumTop == null) {
                break missingId;
            }

            id = R.id.iv_album_more;
            AppCompatImageView ivAlbumMore = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumMore == null) {
                break missingId;
            }

            id = R.id.ll_image_view;
            // findChildViewById returns its result typed to the variable, so a view with this ID
            // but another class fails with ClassCastException rather than breaking on null.
            LinearLayout llImageView = ViewBindings.findChildViewById(rootView, id);
            if (llImageView == null) {
                break missingId;
            }

            id = R.id.transAnimView;
            TransAnimView transAnimView = ViewBindings.findChildViewById(rootView, id);
            if (transAnimView == null) {
                break missingId;
            }

            id = R.id.tv_album_title;
            TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_content;
            ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; another root type throws
            // ClassCastException here, after every child check has passed.
            return new ProfileBinding((ConstraintLayout) rootView,
                    idView,
                    ivAlbumAvatar,
                    ivAlbumTop,
                    ivAlbumMore,
                    llImageView,
                    transAnimView,
                    tvAlbumTitle,
                    tvTime,
                    tvContent,
                    tvAlbumName,
                    tvUserId);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so a missing
        // tv_user_id gives a message ending in id/tv_user_id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
