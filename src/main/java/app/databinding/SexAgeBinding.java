package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.SexAgeView;

public final class SexAgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SexAgeView sexAge;
    @NonNull
    public final TextView text;
    
    public SexAgeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView image,
            @NonNull SexAgeView sexAge,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.sexAge = sexAge;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
