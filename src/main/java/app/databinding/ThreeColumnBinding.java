package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Three LinearLayout columns and a TextView under a ConstraintLayout root. The columns share one
 * type, so argument order alone decides which becomes first, second and third.
 */
public final class ThreeColumnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout firstColumn;
    @NonNull
    public final LinearLayout secondColumn;
    @NonNull
    public final LinearLayout thirdColumn;
    @NonNull
    public final TextView text;
    
    public ThreeColumnBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout firstColumn,
            @NonNull LinearLayout secondColumn,
            @NonNull LinearLayout thirdColumn,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
