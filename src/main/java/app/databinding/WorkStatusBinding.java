/*
 * Combines an AnchorWorkStatusView and a BannerView inside one LinearLayout root, storing both as
 * final fields set by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.one.widget.AnchorWorkStatusView;
import com.selvavo.app.ui.widget.BannerView;

/**
 * 工作状态与轮播组合绑定
 */
public final class WorkStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AnchorWorkStatusView statusView;

    @NonNull
    public final BannerView bannerView;

    /**
     * The two child arguments differ in type, so a misordered call fails to compile. Nothing here
     * checks that they are children of rootView.
     */
    public WorkStatusBinding(
            @NonNull LinearLayout rootView,
            @NonNull AnchorWorkStatusView statusView,
            @NonNull BannerView bannerView
    ) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
