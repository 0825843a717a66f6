/*
 * Holds the views of a ConstraintLayout screen: two GiveChooseUserView instances, a GiveSearchView
 * and a TextView. The constructor stores each once, and callers read them through public final
 * fields. getRoot returns the ConstraintLayout, which is the view a caller attaches.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.GiveChooseUserView;
import com.selvavo.app.ui.prop.widget.GiveSearchView;

public final class GiveGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GiveChooseUserView chooseUser;
    @NonNull
    public final GiveSearchView search;
    /**
     * A second GiveChooseUserView, a separate object from chooseUser, so the two can be updated
     * independently.
     */
    @NonNull
    public final GiveChooseUserView secondChooseUser;
    @NonNull
    public final TextView text;
    
    public GiveGiftBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull GiveChooseUserView chooseUser,
            @NonNull GiveSearchView search,
            @NonNull GiveChooseUserView secondChooseUser,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.chooseUser = chooseUser;
        this.search = search;
        this.secondChooseUser = secondChooseUser;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
