/*
 * Exposes a banner pager and a radio group of indicators inside a linear layout root, so one
 * holder reaches both the pager and its indicator group.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.common.widget.BannerViewPager;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final RadioGroup indicatorGroup;

  public BannerBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager bannerPager,
      @NonNull RadioGroup indicatorGroup) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.indicatorGroup = indicatorGroup;
  }

  /**
   * Returns the linear layout, not the pager.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
