/*
 * Holds a relative layout root with a money view and two labels, tvName and tvTime, assigned once
 * by the constructor so callers update them through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MoneyView moneyView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * tvName and tvTime are both TextView, so passing them in the wrong order compiles but swaps
     * the labels.
     */
    public MoneyInfoBinding(@NonNull RelativeLayout rootView, @NonNull MoneyView moneyView, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.moneyView = moneyView;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
