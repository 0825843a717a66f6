/*
 * Holds a LinearLayout root with an AppCompatImageView and a RecyclerView. The static bind method
 * looks up iv_image and then recyclerView under the given root. It returns a binding only when
 * both are found; otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class LinearImageRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  public LinearImageRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view_live_stickers_item.
   */
  @NonNull
  public static LinearImageRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the ID that failed. For
    // example, it holds recyclerView when the image was found but the list was not.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LinearImageRecyclerBinding((LinearLayout) rootView, imageView, recyclerView);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
