/*
 * Keeps references to a ConstraintLayout root along with an AppCompatEditText input, an icon, a
 * LinearLayout container, a progress bar, a hint TextView and an AppCompatCheckedTextView. The
 * caller supplies all seven, and the binding never reassigns them. getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView hint;

    @NonNull
    public final AppCompatCheckedTextView checkbox;

    /**
     * Arguments are stored in order, with no checks and no listeners attached. Reacting to typed
     * text or checked state is up to callers using these fields.
     */
    public SearchInputBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatEditText input,
            @NonNull ImageView icon,
            @NonNull LinearLayout container,
            @NonNull ProgressBar progress,
            @NonNull TextView hint,
            @NonNull AppCompatCheckedTextView checkbox
    ) {
        this.rootLayout = rootLayout;
        this.input = input;
        this.icon = icon;
        this.container = container;
        this.progress = progress;
        this.hint = hint;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
