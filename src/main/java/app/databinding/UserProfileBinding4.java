/*
 * Binds item_family_members, a ConstraintLayout row with an avatar, three icons, a LinearLayout
 * info section, a sex-and-age widget, and name and detail texts. inflate creates the row, finds
 * the eight children by id in a fixed order and passes them to the constructor, or throws naming
 * the first one it cannot find. Callers holding views already found can use the constructor
 * directly; either way the fields never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SexAgeView;
import com.umanch.andzdq.R;

public final class UserProfileBinding4 implements ViewBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SexAgeView sexAgeView;

  public UserProfileBinding4(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayout infoLayout,
      @NonNull SexAgeView sexAgeView, @NonNull TextView nameText, @NonNull TextView detailText) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.infoLayout = infoLayout;
    this.sexAgeView = sexAgeView;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates item_family_members; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static UserProfileBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the row; the
    // row is added just below, and only when attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_family_members, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Set before each lookup so that, after a break, it identifies the view that failed.
    int id;
    // A null from any lookup breaks out of this block past the return into the throw below, and
    // the lookups after the failure are never tried. For example, if info_layout is absent,
    // avatarView and the three icons are found, then the break fires and sexAgeView is never
    // searched.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.sexAgeView;
      SexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, which is also the lookup order. The
      // cast expects the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new UserProfileBinding4((ConstraintLayout) rootView,
          avatarView,
          firstIcon,
          secondIcon,
          thirdIcon,
          infoLayout,
          sexAgeView,
          nameText,
          detailText);
    }
    // Turns the numeric id into its full resource name; for example, a missing detail_text gives a
    // message ending in ":id/detail_text". The exception makes a layout that lacks the view fail
    // here, before any field could hold null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
