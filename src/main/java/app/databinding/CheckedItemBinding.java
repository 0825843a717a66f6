/*
 * Pairs a LinearLayout root with one AppCompatCheckedTextView, both passed in and kept in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatCheckedTextView checkedItem;

    /**
     * Assigns the two views as given; the checked state of itemView is left untouched.
     */
    public CheckedItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckedTextView itemView) {
        rootLayout = rootView;
        checkedItem = itemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
