/*
 * Holds two TextViews, where the first, titleView, is also the layout root that getRoot returns.
 * The second is stored as subtitleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public TitleSubtitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.titleView = rootView;
    this.subtitleView = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return titleView;
  }
}
