/*
 * Groups a Toolbar, an AppCompatCheckedTextView and a TextView under one ConstraintLayout root and
 * exposes each as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckableToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatCheckedTextView checkedText;

    @NonNull
    public final TextView textView;

    /**
     * AppCompatCheckedTextView extends TextView, so a checked text passed as textView also
     * compiles. Only argument position keeps checkedText and textView apart.
     */
    public CheckableToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatCheckedTextView checkedText,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.checkedText = checkedText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
