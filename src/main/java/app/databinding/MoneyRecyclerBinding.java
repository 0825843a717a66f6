/*
 * Holds the views of a ConstraintLayout-rooted layout: a nested content ConstraintLayout, an icon,
 * two MoneyView widgets, an SRecyclerView list, a label and a divider. Each is stored once by the
 * constructor, and getRoot gives back the outer root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * contentLayout is a separate ConstraintLayout from rootLayout; changing its visibility leaves
     * the outer root, and so getRoot, unaffected.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MoneyView firstMoneyView;
    @NonNull
    public final MoneyView secondMoneyView;
    @NonNull
    public final SRecyclerView listRecycler;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View dividerView;

    public MoneyRecyclerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull ImageView iconImage,
                                @NonNull MoneyView firstMoneyView,
                                @NonNull MoneyView secondMoneyView,
                                @NonNull SRecyclerView listRecycler,
                                @NonNull TextView labelText,
                                @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        // Two arguments share the MoneyView type; passing them in swapped order compiles and binds
        // firstMoneyView to the other widget.
        this.firstMoneyView = firstMoneyView;
        this.secondMoneyView = secondMoneyView;
        this.listRecycler = listRecycler;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
