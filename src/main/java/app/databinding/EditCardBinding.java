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

/**
 * titleInput and contentInput are both edit texts, and titleText and countText are both text
 * views. Only the constructor's argument order keeps each pair apart.
 */
public final class EditCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final AppCompatEditText contentInput;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialCardView card;

  public EditCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText titleInput, @NonNull AppCompatEditText contentInput,
      @NonNull AppCompatImageView coverImage, @NonNull LinearLayout actionRow,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull MaterialCardView card) {
    this.rootLayout = rootLayout;
    this.titleInput = titleInput;
    this.contentInput = contentInput;
    this.coverImage = coverImage;
    this.actionRow = actionRow;
    this.titleText = titleText;
    this.countText = countText;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
