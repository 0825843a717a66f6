/*
 * Ties a LinearLayout root to its circular avatar image and name text. The static bind method
 * searches an already inflated view for both children by id and builds the binding, or throws when
 * a child is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.CircleImageView;
import com.umanch.andzdq.R;

public final class CircleAvatarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  public CircleAvatarBinding2(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated item_group_send_user.
   */
  @NonNull
  public static CircleAvatarBinding2 bind(@NonNull View rootView) {
    // After an early exit from the block, id still holds the child that was not found, and the
    // error message turns it into a resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; another view type throws
      // ClassCastException here even when both children were found.
      return new CircleAvatarBinding2((LinearLayout) rootView, avatar, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
