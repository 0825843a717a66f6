package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * Several parameters share a type: four MoneyView, three TextView, two ImageView and two View.
 * Swapped arguments therefore compile without error, so call sites must follow the constructor's
 * order exactly.
 */
public final class MoneyDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final MoneyView moneyA;

    @NonNull
    public final MoneyView moneyB;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MoneyView moneyC;

    @NonNull
    public final MoneyView moneyD;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    @NonNull
    public final View dividerA;

    @NonNull
    public final View dividerB;

    public MoneyDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout content,
            @NonNull MoneyView moneyA,
            @NonNull MoneyView moneyB,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ProgressBar progress,
            @NonNull MoneyView moneyC,
            @NonNull MoneyView moneyD,
            @NonNull TextView textA,
            @NonNull TextView textB,
            @NonNull TextView textC,
            @NonNull View dividerA,
            @NonNull View dividerB
    ) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.moneyA = moneyA;
        this.moneyB = moneyB;
        this.iconA = iconA;
        this.iconB = iconB;
        this.progress = progress;
        this.moneyC = moneyC;
        this.moneyD = moneyD;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
    }

    /**
     * Returns rootLayout. content is a second ConstraintLayout and is not the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
