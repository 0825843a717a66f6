/*
 * Holds a ConstraintLayout root with two ImageViews, an androidx Toolbar, a TransAnimView, four
 * TextViews and a plain View in public final fields set once by the constructor; getRoot returns
 * the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.garden.widget.TransAnimView;

/**
 * Binding for the activity_group_notify_details layout, built by GroupNotifyDetailsActivity from the views it looks up.
 */
public final class GroupNotifyDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TransAnimView transAnimView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine is typed as the base View class, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Bound by position with no null checks; the four TextViews share a type, so their order
   * (tvContent, tvNickname, tvTime, tvTitle) must be kept.
   */
  public GroupNotifyDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFace,
      @NonNull ImageView ivTopIcon, @NonNull Toolbar toolbar, @NonNull TransAnimView transAnimView,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.ivTopIcon = ivTopIcon;
    this.toolbar = toolbar;
    this.transAnimView = transAnimView;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
