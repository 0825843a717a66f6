/*
 * Binds a LinearLayout row that holds an avatar and two text views. inflate builds the row from
 * item_call_message and looks up each child by ID. It returns a filled binding only when all three
 * children exist, and otherwise throws an error naming the first one missing. The binding keeps no
 * state beyond the final fields, which the constructor sets once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.widget.AvatarView;
import com.umanch.andzdq.R;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  public AvatarTextBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull TextView name, @NonNull TextView txt) {
    this.rootView = rootView;
    this.avatar = avatarView;
    this.nameText = name;
    this.ageText = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_call_message; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply the layout params while still
    // returning the row itself. With attach set to true, inflate would return parent instead.
    View rootView = inflater.inflate(R.layout.item_call_message, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view and
    // the code after the block can report it.
    missingId: {
      id = R.id.avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast assumes the root of item_call_message is a LinearLayout.
      return new AvatarTextBinding((LinearLayout) rootView, avatarView, name, txt);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
