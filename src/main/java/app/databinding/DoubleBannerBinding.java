package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.BannerView;

public final class DoubleBannerBinding implements ViewBinding {
  @NonNull
  public final BannerView root;

  @NonNull
  public final BannerView banner;

  /**
   * root and banner are both BannerViews. getRoot returns whichever is passed first, and swapping
   * them still compiles.
   */
  public DoubleBannerBinding(@NonNull BannerView root, @NonNull BannerView banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
