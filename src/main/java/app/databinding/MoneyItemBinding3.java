/*
 * Bundles a LinearLayout root with eight child views (an icon, two LinearLayout groups, a
 * MoneyView, a ProgressBar and three TextViews). They are set once in the constructor and exposed
 * as final fields, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyItemBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivGiftWishIcon;

    @NonNull
    public final LinearLayout llGiftWishData;

    @NonNull
    public final LinearLayout llGoalData;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvGiftWishContent;

    @NonNull
    public final TextView tvGoalContent;

    @NonNull
    public final TextView tvSendGift;

    /**
     * Fields are filled by argument position, not by parameter name. For example, the second
     * argument becomes ivGiftWishIcon, the fifth becomes moneyView and the last becomes
     * tvSendGift.
     */
    public MoneyItemBinding3(@NonNull LinearLayout rootView, @NonNull ImageView bottom,
                             @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
                             @NonNull MoneyView bottomMoney, @NonNull ProgressBar bottomProgress, @NonNull TextView name,
                             @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.ivGiftWishIcon = bottom;
        this.llGiftWishData = topLayout;
        this.llGoalData = bottomLayout;
        this.moneyView = bottomMoney;
        this.pbProgress = bottomProgress;
        this.tvGiftWishContent = name;
        this.tvGoalContent = text;
        this.tvSendGift = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
