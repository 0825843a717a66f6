/*
 * Holds a circular avatar, a LinearLayout row, an AppCompat Toolbar and three BoldTextViews, all
 * reachable from a ConstraintLayout that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.BoldTextView;
import com.common.base.common.widget.CircleImageView;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout infoRow;

  /**
   * An androidx.appcompat Toolbar; code that uses it as an action bar goes through
   * AppCompatActivity.setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * nameText, idText and followText all have the BoldTextView type, so the constructor tells them
   * apart only by argument order.
   */
  @NonNull
  public final BoldTextView nameText;

  @NonNull
  public final BoldTextView idText;

  @NonNull
  public final BoldTextView followText;

  public ProfileHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull LinearLayout infoRow, @NonNull Toolbar toolbar, @NonNull BoldTextView nameText,
      @NonNull BoldTextView idText, @NonNull BoldTextView followText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.infoRow = infoRow;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.idText = idText;
    this.followText = followText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
