/*
 * Inflates a banner row layout and wraps it, storing the single BannerView in both root and banner
 * so either field reaches the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.BannerView;
import com.umanch.andzdq.R;

public final class DoubleBannerBinding implements ViewBinding {
  @NonNull
  public final BannerView root;

  @NonNull
  public final BannerView banner;

  public DoubleBannerBinding(@NonNull BannerView root, @NonNull BannerView banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates item_home_banner; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static DoubleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params. Adding is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new DoubleBannerBinding((BannerView) rootView, (BannerView) rootView);
  }
}
