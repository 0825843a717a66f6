package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;

/**
 * Holds an avatar, an image, a name and a description under a LinearLayout root.
 */
public final class CircleUserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  /**
   * nameText and descText share a type, so argument order is the only thing keeping them from
   * being swapped.
   */
  public CircleUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView imageView,
      @NonNull TextView nameText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.imageView = imageView;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
