/*
 * Exposes the views of a constraint layout root: an inner content layout, close, gift and switch
 * images, the linear layout llSwitchLiveCall, a money view and a text view. The constructor
 * assigns all eight arguments to final fields in order. getRoot returns the outer layout rather
 * than clContentView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContentView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGiftIcon;

    @NonNull
    public final ImageView ivSwitchLiveCall;

    @NonNull
    public final LinearLayout llSwitchLiveCall;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final TextView tvSetLiveCall;

    /**
     * Three ImageView parameters come in a row, and their order alone decides which view becomes
     * ivClose, ivGiftIcon and ivSwitchLiveCall.
     */
    public MoneyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContentView, @NonNull ImageView ivClose, @NonNull ImageView ivGiftIcon, @NonNull ImageView ivSwitchLiveCall, @NonNull LinearLayout llSwitchLiveCall, @NonNull MoneyView moneyView, @NonNull TextView tvSetLiveCall) {
        this.rootView = rootView;
        this.clContentView = clContentView;
        this.ivClose = ivClose;
        this.ivGiftIcon = ivGiftIcon;
        this.ivSwitchLiveCall = ivSwitchLiveCall;
        this.llSwitchLiveCall = llSwitchLiveCall;
        this.moneyView = moneyView;
        this.tvSetLiveCall = tvSetLiveCall;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
