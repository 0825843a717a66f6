/*
 * Inflates the share-follow user list item and confirms its required child views exist before
 * building a binding. Lookups run one after another inside a labeled block, and the first missing
 * view breaks out to an error naming its ID. The face card is required but not kept, so the
 * binding exposes the root, two images, the sex-age view and the nickname text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.widget.SexAgeView;

public final class ShareFollowUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final SexAgeView sexAgeView;

  @NonNull
  public final TextView nicknameView;

  public ShareFollowUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView faceImage, @NonNull ImageView selectImage,
      @NonNull SexAgeView sexAgeView, @NonNull TextView nicknameView) {
    this.rootLayout = rootView;
    this.faceImage = faceImage;
    this.selectImage = selectImage;
    this.sexAgeView = sexAgeView;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShareFollowUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the item is not added to parent; parent only supplies layout
    // parameters, which suits list adapters that attach rows themselves.
    View rootView = inflater.inflate(R.layout.item_share_follow_user, parent, false);
    int id;
    // Leaving this block early means a required child view is missing.
    missingId: {
      id = R.id.cv_face;
      // The card must exist for inflation to succeed, yet it is not passed to the constructor, so
      // callers cannot reach it through the binding.
      MaterialCardView cvFace = ViewBindings.findChildViewById(rootView, id);
      if (cvFace == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.sexAgeView;
      SexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.tv_nicknameView;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new ShareFollowUserItemBinding((ConstraintLayout) rootView, faceImage, selectImage,
          sexAgeView, nicknameView);
    }
    // Reached only by a break; for example, if the two images are found but the sex-age view is
    // not, id holds R.id.sexAgeView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
