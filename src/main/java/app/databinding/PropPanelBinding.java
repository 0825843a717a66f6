/*
 * Holds eight child views of one layout beneath a LinearLayout root: mostly custom preview,
 * search, avatar and price widgets, plus a FrameLayout and a label. Every reference is final and
 * required to be non-null. The constructor stores the views as given, and getRoot returns the
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.GiveSearchUserView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.prop.widget.PropPriceView;
import com.selvavo.app.ui.widget.AvatarView;

public final class PropPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AvatarFrameView frameView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final CarPreviewView carPreview;

    /**
     * Being a FrameLayout, this is a ViewGroup, so callers can place further views inside it with
     * addView.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final GiveSearchUserView searchView;

    @NonNull
    public final MicPreviewView micPreview;

    @NonNull
    public final PropPriceView priceView;

    @NonNull
    public final TextView label;

    public PropPanelBinding(@NonNull LinearLayout root,
            @NonNull AvatarFrameView frameView,
            @NonNull AvatarView avatar,
            @NonNull CarPreviewView carPreview,
            @NonNull FrameLayout container,
            @NonNull GiveSearchUserView searchView,
            @NonNull MicPreviewView micPreview,
            @NonNull PropPriceView priceView,
            @NonNull TextView label) {
        this.root = root;
        this.frameView = frameView;
        this.avatar = avatar;
        this.carPreview = carPreview;
        this.container = container;
        this.searchView = searchView;
        this.micPreview = micPreview;
        this.priceView = priceView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
