/*
 * Holds a ConstraintLayout root with a FamilyInfoDataView, an AppCompatImageView, a plain
 * ImageView and a TextView. Each comes from the constructor under the same name as its field and
 * stays final. The binding does no inflation or lookup of its own, and callers reach the whole
 * layout through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.family.widget.FamilyInfoDataView;

public final class FamilyInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyInfoDataView familyInfoWeb;

  @NonNull
  public final AppCompatImageView mIvFamilyIcon;

  @NonNull
  public final ImageView mIvFamilyMedal;

  @NonNull
  public final TextView tvFamilyName;

  public FamilyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyInfoDataView familyInfoWeb,
      @NonNull AppCompatImageView mIvFamilyIcon, @NonNull ImageView mIvFamilyMedal,
      @NonNull TextView tvFamilyName) {
    this.rootView = rootView;
    this.familyInfoWeb = familyInfoWeb;
    this.mIvFamilyIcon = mIvFamilyIcon;
    this.mIvFamilyMedal = mIvFamilyMedal;
    this.tvFamilyName = tvFamilyName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
