/*
 * Holds the load footer's loading row and no-more text as public final fields, while the
 * FrameLayout root stays private.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout item_load_footer (the paging load footer).
 */
public final class FooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llLoadingView;

    @NonNull
    public final TextView tvLoadNoMore;

    public FooterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoadingView,
                         @NonNull TextView tvLoadNoMore) {
        this.rootView = rootView;
        this.llLoadingView = llLoadingView;
        this.tvLoadNoMore = tvLoadNoMore;
    }

    /**
     * The override narrows the return type from View to FrameLayout, which Java allows. Callers
     * therefore get the root already typed, with no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
