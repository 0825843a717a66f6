/*
 * Keeps references to the views of a ConstraintLayout-rooted layout: an ImageView icon, an
 * AppCompatImageView action image, a RecyclerView list and two TextViews, returning the root from
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    /**
     * actionImage is declared as AppCompatImageView while iconImage is a plain ImageView; since
     * AppCompatImageView extends ImageView, one may be passed for iconImage, but a plain ImageView
     * cannot fill actionImage.
     */
    @NonNull
    public final AppCompatImageView actionImage;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public RecyclerTextBinding3(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView iconImage,
                                @NonNull AppCompatImageView actionImage,
                                @NonNull RecyclerView listRecycler,
                                @NonNull TextView primaryText,
                                @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
        this.listRecycler = listRecycler;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
