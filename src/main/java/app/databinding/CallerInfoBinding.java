/*
 * Binds the item_home_user layout, a RelativeLayout row with a background image, avatar, badge,
 * nickname, sex-and-age widget and age text. The static inflate builds the row, looks up each
 * child by id and returns a binding holding all six, or fails on the first one missing. The
 * constructor can also be called directly with views already found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;
import com.umanch.andzdq.R;

public final class CallerInfoBinding implements ViewBinding {

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final NicknameView nicknameView;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final RelativeLayout rootLayout;

  public CallerInfoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull AvatarView avatarView,
      @NonNull ImageView badgeImage, @NonNull NicknameView nicknameView,
      @NonNull SexAgeView sexAgeView, @NonNull TextView ageText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.nicknameView = nicknameView;
    this.sexAgeView = sexAgeView;
    this.ageText = ageText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates item_home_user; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static CallerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the row; the
    // row is added by hand just below, and only when attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_home_user, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, so control reaches the
    // throw only when a view is missing, and the lookups after it are never tried.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      NicknameView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.sexAgeView;
      SexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CallerInfoBinding((RelativeLayout) rootView,
          backgroundImage,
          avatarView,
          badgeImage,
          nicknameView,
          sexAgeView,
          ageText);
    }
    // getResourceName gives the full resource name; for example, a missing age_text yields a
    // message ending in ":id/age_text" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
