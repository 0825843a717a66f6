/*
 * Keeps typed references to three text views under a RelativeLayout root; getRoot returns that
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  /**
   * first, second and third share one type, so only argument order decides which text view each
   * field holds.
   */
  public ThreeTextBinding(@NonNull RelativeLayout root, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third) {
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
