package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * Holds direct references to the views of a layout rooted in a LinearLayout. There is no inflate
 * here, so callers build it with every view already found.
 */
public final class MoneyItemBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView bottom;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final MoneyView bottomMoney;

    @NonNull
    public final ProgressBar bottomProgress;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    public MoneyItemBinding3(@NonNull LinearLayout rootView, @NonNull ImageView bottom,
                             @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
                             @NonNull MoneyView bottomMoney, @NonNull ProgressBar bottomProgress, @NonNull TextView name,
                             @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.bottomMoney = bottomMoney;
        this.bottomProgress = bottomProgress;
        this.name = name;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The LinearLayout returned here is the view callers attach to a parent.
        return rootView;
    }
}
