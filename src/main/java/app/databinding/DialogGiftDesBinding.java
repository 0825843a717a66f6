/*
 * Maps an already inflated view tree onto a LinearLayout root with one ImageView and two
 * TextViews. bind resolves the three children by resource id in a fixed order. If a lookup returns
 * null, bind stops there and throws a NullPointerException naming that id. If all three are found,
 * it hands them to the constructor, whose final fields then stay fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

/**
 * Binding for the dialog_gift_des_fragment layout; bind looks up each child by id.
 */
public final class DialogGiftDesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public DialogGiftDesBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated dialog_gift_des_fragment.
   */
  @NonNull
  public static DialogGiftDesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if iv_close is found but tv_des is not, the message uses R.id.tv_des and tv_title
    // is never searched. findChildViewById looks only below the root and returns null when the id
    // is absent.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even when all three children exist.
      return new DialogGiftDesBinding((LinearLayout) rootView, closeIcon, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
