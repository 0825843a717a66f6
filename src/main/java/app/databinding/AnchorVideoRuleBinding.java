/*
 * Groups a ConstraintLayout root and eight child views (an ImageView, a LinearLayout, a Toolbar
 * and five TextViews) into one immutable holder. The constructor is the only way to create it. The
 * caller passes every view already resolved, each view is stored once in a final field, and
 * getRoot returns the root so the caller can place the whole tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_ai_video_rule layout, built by AnchorVideoRuleActivity from the views it looks up.
 */
public final class AnchorVideoRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llVideoView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  public AnchorVideoRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout llVideoView, @NonNull Toolbar toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llVideoView = llVideoView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root reference on every call and creates no view.
    return rootView;
  }
}
