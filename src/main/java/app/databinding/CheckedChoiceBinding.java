/*
 * Pairs a LinearLayout root with two AppCompatCheckedTextView options held in final fields. The
 * class keeps no checked state of its own: callers read and set each option's state on the views,
 * and any exclusivity between the two is left to them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckedChoiceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckedTextView firstOption;

    @NonNull
    public final AppCompatCheckedTextView secondOption;

    public CheckedChoiceBinding(@NonNull LinearLayout root,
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
