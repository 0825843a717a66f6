/*
 * Pairs a LinearLayout root with two TextViews, textA and textB, all supplied once and final.
 * getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    /**
     * Both text parameters share a type, so their order alone decides which view becomes textA.
     */
    public TwoLabelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView textA,
            @NonNull TextView textB
    ) {
        this.rootLayout = rootLayout;
        this.textA = textA;
        this.textB = textB;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
