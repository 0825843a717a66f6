/*
 * Keeps typed references to a contribution list screen: an outer ConstraintLayout root, an inner
 * content ConstraintLayout, a ContributeListView and an image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.contribute.ContributeListView;

public final class ContributeBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ContributeListView list;

  @NonNull
  public final ImageView image;

  /**
   * root and content are both ConstraintLayout, so passing them swapped compiles, and getRoot
   * would then return the inner layout.
   */
  public ContributeBinding2(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull ContributeListView list, @NonNull ImageView image) {
    this.root = root;
    this.content = content;
    this.list = list;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
