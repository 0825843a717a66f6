/*
 * Holds a constraint-layout root, an inner ConstraintLayout, a close image and two
 * LinkSettingItemView instances. All are supplied already inflated and kept as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.dialog.LinkSettingItemView;

/**
 * 链接设置布局
 */
public final class LinkSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is a separate field from rootLayout, although both are ConstraintLayouts. The
     * constructor takes it as the second argument, so swapping the first two arguments would
     * silently swap the two.
     */
    @NonNull
    public final ConstraintLayout settingsContainer;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinkSettingItemView firstSetting;

    @NonNull
    public final LinkSettingItemView secondSetting;

    /**
     * Stores firstItem and secondItem as given; what they show is set up by whoever holds the
     * binding.
     */
    public LinkSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView closeView,
                                @NonNull LinkSettingItemView firstItem, @NonNull LinkSettingItemView secondItem) {
        rootLayout = rootView;
        settingsContainer = containerLayout;
        closeIcon = closeView;
        firstSetting = firstItem;
        secondSetting = secondItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
