/*
 * Holds a ConstraintLayout root with a nested ConstraintLayout, an icon, a LinearLayout row and a
 * LiveLinkItemView, all set once in the constructor. getRoot returns rootLayout, not content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.dialog.LiveLinkItemView;

public final class LiveLinkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final LiveLinkItemView linkItem;

  /**
   * rootLayout and content share the ConstraintLayout type, so only the argument order decides
   * which one getRoot returns.
   */
  public LiveLinkItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout actionRow, @NonNull LiveLinkItemView linkItem) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.icon = icon;
    this.actionRow = actionRow;
    this.linkItem = linkItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
