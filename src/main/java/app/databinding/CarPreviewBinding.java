/*
 * Inflates view_car_preview into an optional custom parent and binds its car image and play image.
 * The inflated view is added to parent only when one is given. The two children are then looked up
 * in order and either wrapped in a binding or reported by name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.umanch.andzdq.R;

public final class CarPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ImageView playImage;

  public CarPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView carImage,
                           @NonNull ImageView playImage) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.playImage = playImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable BaseCustomView parent) {
    // Inflating against parent without attaching keeps parent's layout params on the result but
    // returns the preview's own root, which addView then places in parent.
    View root = inflater.inflate(R.layout.view_car_preview, parent, false);
    // A null parent is allowed: the view is then inflated detached, and the caller must add
    // getRoot itself.
    if (parent != null) {
      parent.addView(root);
    }
    // id holds the last looked-up child so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.iv_car;
      ImageView carImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_car);
      if (carImage == null) {
        break missingId;
      }

      // The play icon's ID comes from a separate R class, so id is set from that same constant for
      // the error message to name it.
      id = io.rong.sight.R.id.iv_play;
      ImageView playImage = (ImageView) ViewBindings.findChildViewById(root, io.rong.sight.R.id.iv_play);
      if (playImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CarPreviewBinding((ConstraintLayout) root, carImage, playImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
