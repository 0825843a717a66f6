/*
 * Binds a ConstraintLayout root with one TextView inside it. The constructor keeps both
 * references, and getRoot returns the layout, so text is set through the text field without a
 * lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView text;
    
    public TextCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
