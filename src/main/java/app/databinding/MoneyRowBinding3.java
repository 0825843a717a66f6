/*
 * Exposes a LinearLayout root with two icons, a MoneyView and a text label, stored once in final
 * fields by the constructor. getRoot returns the LinearLayout for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyRowBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final TextView label;

    @NonNull
    public final MoneyView money;

    /**
     * iconFirst and iconSecond are both ImageView arguments, so their order alone tells them
     * apart. money comes before label, while the fields are declared label first.
     */
    public MoneyRowBinding3(@NonNull LinearLayout rootView, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull MoneyView money, @NonNull TextView label) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.money = money;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
