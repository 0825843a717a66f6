/*
 * Inflates the message fragment layout and checks that its required child views exist before
 * building a binding that keeps the LinearLayout root and the auto-setting card. A missing child
 * ends in a NullPointerException naming the first ID that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialCardView autoSettingCard;

  public FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView autoSettingCard) {
    this.rootLayout = rootView;
    this.autoSettingCard = autoSettingCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters; the caller must add the
    // returned root to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_message, parent, false);
    int id;
    // Leaving this block early means a required child view is missing.
    missingId: {
      id = R.id.cv_auto_setting;
      MaterialCardView cvAutoSetting = ViewBindings.findChildViewById(rootView, id);
      if (cvAutoSetting == null) {
        break missingId;
      }

      // The container is looked up only to require its presence; it is not passed to the
      // constructor.
      id = R.id.im_container;
      FrameLayout imContainer = ViewBindings.findChildViewById(rootView, id);
      if (imContainer == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, cvAutoSetting);
    }
    // Reached only by a break; for example, if the card is found but the container is not, id
    // holds R.id.im_container and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
