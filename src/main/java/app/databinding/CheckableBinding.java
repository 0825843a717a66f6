/*
 * Links a LinearLayout row to the one AppCompatCheckedTextView it holds, exposed as checkedText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckableBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckedTextView checkedText;

    public CheckableBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatCheckedTextView checkedText
    ) {
        this.rootView = rootView;
        this.checkedText = checkedText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the row rather than checkedText; code that needs the checkable state must use
        // the field.
        return rootView;
    }
}
