/*
 * Pairs a FrameLayout root with the single TextView tvPkTime. Both arrive through the constructor,
 * and getRoot returns the FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding4 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvPkTime;

  public FrameTextBinding4(@NonNull FrameLayout rootView, @NonNull TextView tvPkTime) {
    this.rootView = rootView;
    this.tvPkTime = tvPkTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
