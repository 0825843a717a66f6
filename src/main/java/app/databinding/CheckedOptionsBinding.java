/*
 * Exposes a LinearLayout root and two checkable text options as final, non-null fields fixed by
 * the constructor. Nothing here links the two options, so checking one does not clear the other
 * unless calling code does so, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckedOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckedTextView firstOption;

    @NonNull
    public final AppCompatCheckedTextView secondOption;

    public CheckedOptionsBinding(@NonNull LinearLayout root,
            @NonNull AppCompatCheckedTextView firstOption,
            @NonNull AppCompatCheckedTextView secondOption) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
