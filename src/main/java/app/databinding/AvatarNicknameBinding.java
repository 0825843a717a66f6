/*
 * Inflates the item_group_member row and binds its avatar and nickname children into one object.
 * inflate inflates without attaching and adds the row to parent only when asked. It then looks
 * each child up in order and either returns the binding or throws, naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.umanch.andzdq.R;

public final class AvatarNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final NicknameView nickname;

  public AvatarNicknameBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
                               @NonNull NicknameView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_group_member; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static AvatarNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while returning
    // the row itself rather than parent; parent must be non-null when attachToParent is true, or
    // addView throws.
    View rootView = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // The block is left by break on the first null lookup, and id still holds that child's ID, so
    // the message names it; a layout lacking the nickname child breaks with id set to
    // R.id.nickname.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      NicknameView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AvatarNicknameBinding((LinearLayout) rootView, avatar, nickname);
    }
    // getResourceName returns the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/nickname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
