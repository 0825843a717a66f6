/*
 * Builds and holds one row inflated from item_search_add_member: a CircleImageView, an ImageView
 * and two TextViews under a LinearLayout. inflate creates the layout, adds it to the parent when
 * asked, then looks up each child by id in a fixed order. The constructor runs only if all four
 * children are found, and it just stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.CircleImageView;
import com.umanch.andzdq.R;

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

  /**
   * Inflates item_search_add_member; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static CircleUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater resolve layout params for the
    // parent's type while the flag below decides attachment; parent must be non-null when
    // attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_search_add_member, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each null lookup breaks out early and skips the remaining lookups; if name_text is absent,
    // id holds R.id.name_text at the throw.
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new CircleUserItemBinding((LinearLayout) rootView,
          avatarImage,
          imageView,
          nameText,
          descText);
    }
    // The message uses the resource name in package:type/entry form and reports only the first
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
