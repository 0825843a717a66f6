/*
 * Binds a layout whose root is a MaterialCardView wrapping a Banner, and keeps both as final
 * references. getRoot returns the card, so the banner is reached only through its field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;

public final class BannerCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final Banner banner;
    
    public BannerCardBinding(
            @NonNull MaterialCardView card,
            @NonNull Banner banner) {
        this.card = card;
        this.banner = banner;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return card;
    }
}
