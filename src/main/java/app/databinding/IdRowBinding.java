/*
 * Holds a row with a ConstraintLayout root, an IDView, an icon and three text views, each set once
 * through the constructor and read through public final fields; getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.IDView;

public final class IdRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final IDView idView;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    /**
     * labelFirst, labelSecond and labelThird are all TextView arguments in a fixed order, so which
     * label lands in which field depends only on position. idView comes before icon, although the
     * fields are declared the other way round.
     */
    public IdRowBinding(@NonNull ConstraintLayout rootView, @NonNull IDView idView,
            @NonNull AppCompatImageView icon, @NonNull TextView labelFirst,
            @NonNull TextView labelSecond, @NonNull TextView labelThird) {
        this.rootView = rootView;
        this.idView = idView;
        this.icon = icon;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
