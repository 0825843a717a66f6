/*
 * Keeps direct references to a LinearLayout row and its three views: two TextViews and an
 * AppCompatCheckedTextView. Code can then set texts and the checked state without searching the
 * hierarchy each time. The constructor stores each view as given, and getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckableOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * As a CheckedTextView it holds its own checked state, separate from the two plain TextViews.
     */
    @NonNull
    public final AppCompatCheckedTextView checkedText;
    
    public CheckableOptionBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull AppCompatCheckedTextView checkedText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.checkedText = checkedText;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
