/*
 * Binds a ConstraintLayout root with an icon ImageView, a SexAgeView and a label TextView, keeping
 * each in a final field and returning the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.SexAgeView;

public final class SexAgeBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SexAgeView sexAgeView;
    @NonNull
    public final TextView labelText;

    public SexAgeBinding2(@NonNull ConstraintLayout rootLayout,
                          @NonNull ImageView iconImage,
                          @NonNull SexAgeView sexAgeView,
                          @NonNull TextView labelText) {
        // Views are stored unchanged; nothing here sets data on sexAgeView or text on labelText,
        // which is left to the holder of the binding.
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.sexAgeView = sexAgeView;
        this.labelText = labelText;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
