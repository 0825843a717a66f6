/*
 * Collects the fourteen views of a detail layout: a ConstraintLayout root and content area, four
 * MoneyView amounts, two icons, a progress bar, three text views and two divider views. The
 * constructor receives them under generic parameter names and maps each one to a descriptive
 * field. getRoot returns rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final MoneyView historyCoin;

    @NonNull
    public final MoneyView historyDiamond;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFace;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MoneyView todayCoin;

    @NonNull
    public final MoneyView todayDiamond;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final View dividerA;

    @NonNull
    public final View dividerB;

    /**
     * Argument order fixes the mapping. moneyA and moneyB go to historyCoin and historyDiamond,
     * and moneyC and moneyD go to todayCoin and todayDiamond. iconA and iconB go to ivClose and
     * ivFace, and textA through textC go to tvDetails, tvNickname and tvUserId. Swapping two
     * arguments of the same type still compiles but wires the wrong view.
     */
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
        this.historyCoin = moneyA;
        this.historyDiamond = moneyB;
        this.ivClose = iconA;
        this.ivFace = iconB;
        this.progressBar = progress;
        this.todayCoin = moneyC;
        this.todayDiamond = moneyD;
        this.tvDetails = textA;
        this.tvNickname = textB;
        this.tvUserId = textC;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
