/*
 * Holds a LinearLayout root with three AppCompatCheckedTextView options, each able to keep its own
 * checked state. The constructor stores them once, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class ThreeCheckBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckedTextView optionOne;

    @NonNull
    public final AppCompatCheckedTextView optionThree;

    @NonNull
    public final AppCompatCheckedTextView optionTwo;

    /**
     * All three options share a type, so their order alone decides which field gets which view.
     * The arguments run One, Two, Three, while the fields are declared One, Three, Two.
     */
    public ThreeCheckBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckedTextView optionOne,
            @NonNull AppCompatCheckedTextView optionTwo,
            @NonNull AppCompatCheckedTextView optionThree) {
        this.rootView = rootView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
