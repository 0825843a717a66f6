/*
 * Keeps a HorizontalScrollView root and three checkable tab text views in final fields. The scroll
 * view is what getRoot hands out, not a constraint or linear layout.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckedTabBarBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView scrollRoot;

    @NonNull
    public final AppCompatCheckedTextView tvAll;

    @NonNull
    public final AppCompatCheckedTextView tvFollow;

    @NonNull
    public final AppCompatCheckedTextView tvNew;

    /**
     * tab1, tab2 and tab3 go to tvAll, tvFollow and tvNew in that order. Deciding which tab is
     * checked is left to the caller.
     */
    public CheckedTabBarBinding(@NonNull HorizontalScrollView rootView, @NonNull AppCompatCheckedTextView tab1, @NonNull AppCompatCheckedTextView tab2,
                                 @NonNull AppCompatCheckedTextView tab3) {
        scrollRoot = rootView;
        tvAll = tab1;
        tvFollow = tab2;
        tvNew = tab3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollRoot;
    }

}
