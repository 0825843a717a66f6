package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Has two ConstraintLayout fields. rootLayout is what getRoot returns, and contentLayout is a
 * separate reference. The class also holds an icon, a progress bar, a list and three texts.
 */
public final class ProgressRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * The first two parameters are both ConstraintLayout, and three are TextView, so order alone
     * decides which view is the root. No null checks are made.
     */
    public ProgressRecyclerBinding2(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ConstraintLayout contentLayout,
                                    @NonNull ImageView iconImage,
                                    @NonNull ProgressBar progressBar,
                                    @NonNull RecyclerView listRecycler,
                                    @NonNull TextView firstText,
                                    @NonNull TextView secondText,
                                    @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.listRecycler = listRecycler;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns rootLayout, never contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
