/*
 * Binds an image, a PropTimeView and a title text inside a MaterialCardView root, built only
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.prop.widget.PropTimeView;

public final class PropCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PropTimeView propTimeView;

  @NonNull
  public final TextView title;

  /**
   * The propTime parameter is stored in propTimeView; the other arguments go to fields of the same
   * name.
   */
  public PropCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
                         @NonNull PropTimeView propTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.propTimeView = propTime;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
