/*
 * Gives final access to a CircleImageView, a plain ImageView and a TextView inside a LinearLayout
 * root. The constructor stores views that the caller has already located, and getRoot returns that
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

public final class CircleImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * No lookup happens here, so a caller holding the wrong views gets a binding to exactly those
   * views.
   */
  public CircleImageBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
