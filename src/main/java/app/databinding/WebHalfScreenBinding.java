/*
 * Binds a ConstraintLayout root around one WebHalfScreenView, the same widget type held by the
 * live room and game list bindings. The constructor keeps both references, and getRoot returns the
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.widget.WebHalfScreenView;

public final class WebHalfScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WebHalfScreenView webHalfScreen;
    
    public WebHalfScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull WebHalfScreenView webHalfScreen) {
        this.rootLayout = rootLayout;
        this.webHalfScreen = webHalfScreen;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
