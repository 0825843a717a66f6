/*
 * Pairs a LinearLayout root with one ImageView, whichOne. This is the type FrameContainerBinding3
 * holds as its footer, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView whichOne;

  public LinearImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView whichOne) {
    this.rootView = rootView;
    this.whichOne = whichOne;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
