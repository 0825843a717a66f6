/*
 * Gathers a ConstraintLayout root and eight children into final fields: an ImageView, two
 * LinearLayouts, an SRecyclerView, a Toolbar and three TextViews. getRoot returns the root. No
 * lookup happens here, so the caller passes views it has already found.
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

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView badRateView;

  @NonNull
  public final TextView goodRateView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * The firstTextView and secondTextView parameters become badRateView and goodRateView, while
   * thirdTextView keeps its name. leftLayout and rightLayout also share a type, so argument order
   * alone decides which field gets which view.
   */
  public ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull SRecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.badRateView = firstTextView;
    this.goodRateView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
