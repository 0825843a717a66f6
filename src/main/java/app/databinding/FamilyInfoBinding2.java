/*
 * Holds the views of a ConstraintLayout screen: a toolbar with a title, a FamilyInformationView, a
 * MoneyView and a create text view, each a final field set by the constructor. getRoot returns the
 * root, and since the constructor is the only way to build one, callers must find the views and
 * pass them in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.family.widget.FamilyInformationView;
import com.selvavo.app.ui.widget.MoneyView;

public final class FamilyInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyInformationView familyInformationView;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFamilyCreate;

  @NonNull
  public final TextView tvTitle;

  public FamilyInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FamilyInformationView familyInformationView, @NonNull MoneyView moneyView,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvFamilyCreate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.familyInformationView = familyInformationView;
    this.moneyView = moneyView;
    this.toolbar = toolbar;
    this.tvFamilyCreate = tvFamilyCreate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
