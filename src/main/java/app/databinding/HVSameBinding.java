/*
 * Pairs an HVSameLayout root with one ImageView and one TextView inside it, held as final fields
 * so callers skip lookups; getRoot returns the HVSameLayout typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.HVSameLayout;

public final class HVSameBinding implements ViewBinding {
  @NonNull
  public final HVSameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public HVSameBinding(@NonNull HVSameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
