/*
 * Groups the views of a ConstraintLayout-rooted form with two text inputs, an image, a row
 * container, two TextViews and a MaterialCardView. Fields are final and set only in the
 * constructor, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class EditCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText etFamilyIntroduction;

  @NonNull
  public final AppCompatEditText etFamilyName;

  @NonNull
  public final AppCompatImageView ivFamilyAvatar;

  @NonNull
  public final LinearLayout llSelectCamera;

  @NonNull
  public final TextView tvIntroductionNumber;

  @NonNull
  public final TextView tvNameNumber;

  @NonNull
  public final MaterialCardView viewFamilyCard;

  /**
   * Parameter names differ from the fields they fill: titleInput goes to etFamilyIntroduction,
   * contentInput to etFamilyName, coverImage to ivFamilyAvatar, actionRow to llSelectCamera,
   * titleText to tvIntroductionNumber, countText to tvNameNumber and card to viewFamilyCard. The
   * field list, not the parameter names, tells which view goes where.
   */
  public EditCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText titleInput, @NonNull AppCompatEditText contentInput,
      @NonNull AppCompatImageView coverImage, @NonNull LinearLayout actionRow,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull MaterialCardView card) {
    this.rootLayout = rootLayout;
    this.etFamilyIntroduction = titleInput;
    this.etFamilyName = contentInput;
    this.ivFamilyAvatar = coverImage;
    this.llSelectCamera = actionRow;
    this.tvIntroductionNumber = titleText;
    this.tvNameNumber = countText;
    this.viewFamilyCard = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
